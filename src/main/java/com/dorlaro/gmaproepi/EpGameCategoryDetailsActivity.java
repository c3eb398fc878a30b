/*
 * Lists the games of one category in a two-column grid. The category name arrives as the "type"
 * intent extra. readExtraData maps it to a JSON asset file name and shows it as the title; names
 * it does not know fall back to the all-games file and hide the second title. initGameListItems
 * then does one of two things. It either starts GetCategoryListData, which parses the asset off
 * the main thread and hands the entries to AllGameDataAdapter, or it shows the no-internet message
 * in place of the list. A Unity banner sits at the bottom, and the hardware back key is ignored.
 */
package com.dorlaro.gmaproepi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlaro.gmaproepi.adapter.AllGameDataAdapter;
import com.dorlaro.gmaproepi.pojos.GameDataPojo;
import com.dorlaro.gmaproepi.utility.EpGameSpotAppUtil;
import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EpGameCategoryDetailsActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ImageView imageView;
    private LinearLayout linearLayout;
    private Context context;
    public AllGameDataAdapter gameItemDataAdapter;
    private ArrayList<GameDataPojo> gameDataList = new ArrayList<>();
    /**
     * This is the default asset name. readExtraData sets it on every branch before the load task
     * starts.
     */
    private String jsonAssetName = "allgamesdata.json";
    private TextView mTextError;
    private String categoryType;
    private TextView mTitle,mTitle1;
    BannerView bottomBanner;
    RelativeLayout bottomBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        context = EpGameCategoryDetailsActivity.this;

        bottomBannerView = findViewById(R.id.bottomBanner);
        bottomBanner = EpGameSptUtilityUnity.showBannerAds(this, bottomBannerView);

            // These title views must be bound before readExtraData runs, because it styles them
            // and sets their text.
            mTitle = findViewById(R.id.tvCatName);
            mTitle1 = findViewById(R.id.tvGame);
        imageView = findViewById(R.id.imgBback);
        categoryType = getIntent().getStringExtra("type");
        // readExtraData must run before initGameListItems so that the task reads the chosen asset
        // rather than the default one.
        readExtraData();
        initGameListItems();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button uses the default behaviour; the hardware back key is disabled
                EpGameCategoryDetailsActivity.super.onBackPressed();
            }
        });
    }

    private void setTitle() {
            mTitle.setText(categoryType);

    }

    private void initGameListItems() {
        linearLayout = findViewById(R.id.cast_ln_error);
        recyclerView = findViewById(R.id.rvCatgeory);
        mTextError = findViewById(R.id.cast_textview_msg_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        gameItemDataAdapter = new AllGameDataAdapter(context);
        // The list ends up with this two-column grid manager, which replaces the linear one set
        // just above.
        recyclerView.setLayoutManager(new GridLayoutManager(EpGameCategoryDetailsActivity.this, 2));
        recyclerView.setAdapter(gameItemDataAdapter);
        // With no connection no task runs, so the adapter gets no data and the error layout is
        // shown in place of the list.
        if (EpGameSpotAppUtil.isCheckNetAvailableOrNot(context)) {
            new GetCategoryListData().execute();
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            mTextError.setText(getString(R.string.no_internet_connection_data));
        }
    }

    private void loadGameDataList() {
        // The whole accumulated list is passed each time, and notifyDataSetChanged redraws every
        // row.
        gameItemDataAdapter.setGameData(gameDataList);
        gameItemDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        return;
    }

    public class GetCategoryListData extends AsyncTask<String, Integer, JSONObject> {

        /**
         * The dialog is created in onPreExecute. It stays null if construction throws, and
         * onPostExecute checks for that before dismissing.
         */
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                pd = new ProgressDialog(context);
                pd.show();
            } catch (Exception ignore) {
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // Any failure while reading or parsing the asset leaves this null. onPostExecute then
            // loads an empty list.
            JSONObject jsonObject = null;
            try {
                jsonObject = EpGameSpotAppUtil.loadJSONFromAsset(context, jsonAssetName);
            } catch (Exception ignore) {
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Entries are read only from the top-level "Array" key. A missing or null key,
                    // or a parse error, adds nothing to the list.
                    if (result.has("Array") && !result.isNull("Array")) {
                        JSONArray jsonGameList = result.getJSONArray("Array");
                        gameDataList.addAll(GameDataPojo.getGameDataList(jsonGameList));
                    }
                } catch (Exception ignore) {
                }
            }
            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception ignore) {
            }
            // This runs on every outcome, so the adapter is always handed the list, even when it
            // is empty.
            loadGameDataList();
        }
    }

    public void readExtraData() {
        // categoryType must be non-null here, since equals is called on it. Matching is
        // case-sensitive, so for example "arcade" would take the final fallback branch.
        if (categoryType.equals("Arcade")) {
            jsonAssetName = "arcadedata.json";
        } else if (categoryType.equals("Skill")) {
            jsonAssetName = "skilldata.json";
        } else if (categoryType.equals("Puzzle")) {
            jsonAssetName = "puzzledata.json";

        } else if (categoryType.equals("Bubble")) {
            jsonAssetName = "bubbleshooterdata.json";

        } else if (categoryType.equals("Cards")) {
            jsonAssetName = "cardsdata.json";

        } else if (categoryType.equals("Sports")) {
            jsonAssetName = "sportsdata.json";

        } else if (categoryType.equals("Racing")) {
            jsonAssetName = "racing.json";

        } else if (categoryType.equals("Educational")) {
            jsonAssetName = "educationaldata.json";
        } else if (categoryType.equals("Action")) {
            jsonAssetName = "actiondata.json";

        }else {
                // This is the fallback for any other name. It loads the all-games file, shows the
                // title as given rather than in all caps, and hides the second title.
                mTitle.setAllCaps(false);
                mTitle1.setVisibility(View.GONE);
                jsonAssetName = "allgamesdata.json";
            }

            // This runs after every branch, so the title always shows the category name exactly as
            // received.
            setTitle();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is released here only if the helper returned one in onCreate.
        if (bottomBanner != null) {
            bottomBanner.destroy();
        }
    }
}
