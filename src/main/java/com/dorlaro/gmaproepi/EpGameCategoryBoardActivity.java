/*
 * Shows a fixed grid of nine game categories, each a label paired with a drawable, three per row
 * in a RecyclerView fed by CategoryItemDataAdapter. A Unity banner is placed in the bottom
 * container when the screen is created and is destroyed with it. Only the on-screen back image
 * leaves this screen.
 */
package com.dorlaro.gmaproepi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlaro.gmaproepi.adapter.CategoryItemDataAdapter;
import com.dorlaro.gmaproepi.pojos.CategoryDataPojo;
import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;

public class EpGameCategoryBoardActivity extends AppCompatActivity {

    private ImageView imgBack;
    private ArrayList<CategoryDataPojo> mCategoryList;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager manager;
    private CategoryItemDataAdapter categoryItemDataAdapter;
    private CardView cardView;
    BannerView bottomBanner;
    RelativeLayout bottomBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_game_category_board);
        imgBack = findViewById(R.id.imgBback);

        bottomBannerView = findViewById(R.id.bottomBanner);
        // The returned banner is kept in a field so that onDestroy can release it.
        bottomBanner = EpGameSptUtilityUnity.showBannerAds(this, bottomBannerView);

        // The list order is the display order. With three columns, the nine entries fill exactly
        // three rows, starting with Action, Sports and Racing. Each label is spelled as one of the
        // names that EpGameCategoryDetailsActivity.readExtraData compares against.
        mCategoryList = new ArrayList<>();
        mCategoryList.add(new CategoryDataPojo("Action", R.drawable.ic_img_action));
        mCategoryList.add(new CategoryDataPojo("Sports", R.drawable.ic_sports));
        mCategoryList.add(new CategoryDataPojo("Racing", R.drawable.ic_racing));

        mCategoryList.add(new CategoryDataPojo("Bubble", R.drawable.ic_img_bubble));
        mCategoryList.add(new CategoryDataPojo("Arcade", R.drawable.ic_img_arcade));
        mCategoryList.add(new CategoryDataPojo("Cards", R.drawable.ic_img_card));

        mCategoryList.add(new CategoryDataPojo("Puzzle", R.drawable.ic_puzzle));

        mCategoryList.add(new CategoryDataPojo("Educational", R.drawable.ic_img_educational));
        mCategoryList.add(new CategoryDataPojo("Skill", R.drawable.ic_skill));


        mRecyclerView = findViewById(R.id.rvCatgeory);
        // The column count of 3 sets how many category tiles share a row.
        manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);

        categoryItemDataAdapter = new CategoryItemDataAdapter(mCategoryList, EpGameCategoryBoardActivity.this);

        mRecyclerView.setAdapter(categoryItemDataAdapter);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button uses the default behaviour; the hardware back key is disabled
                EpGameCategoryBoardActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returning without calling super is what makes the key do nothing. Removing this override
        // brings back the default finish on back.
        return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips the destroy call when no banner was stored.
        if (bottomBanner != null) {
            bottomBanner.destroy();
        }
    }
}
