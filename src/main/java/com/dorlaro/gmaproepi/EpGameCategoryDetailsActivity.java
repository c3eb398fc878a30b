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
    private ArrayList<GameDataPojo> castContentDataList = new ArrayList<>();
    private String castTypeStrValue = "allgamesdata.json";
    private TextView mCastTextError;
    private String isCastFrom;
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

            mTitle = findViewById(R.id.tvCatName);
            mTitle1 = findViewById(R.id.tvGame);
        imageView = findViewById(R.id.imgBback);
        isCastFrom = getIntent().getStringExtra("type");
        readCastExtraData();
        initCastItemListItems();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button uses the default behaviour; the hardware back key is disabled
                EpGameCategoryDetailsActivity.super.onBackPressed();
            }
        });
    }

    private void setTitle() {
            mTitle.setText(isCastFrom);

    }

    private void initCastItemListItems() {
        linearLayout = findViewById(R.id.cast_ln_error);
        recyclerView = findViewById(R.id.rvCatgeory);
        mCastTextError = findViewById(R.id.cast_textview_msg_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        gameItemDataAdapter = new AllGameDataAdapter(context);
        recyclerView.setLayoutManager(new GridLayoutManager(EpGameCategoryDetailsActivity.this, 2));
        recyclerView.setAdapter(gameItemDataAdapter);
        if (EpGameSpotAppUtil.isCheckNetAvailableOrNot(context)) {
            new GetCategoryListData().execute();
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            mCastTextError.setText("" + getString(R.string.no_internet_connection_data));
        }
    }

    private void loadCastDataList() {
        gameItemDataAdapter.setGameData(castContentDataList);
        gameItemDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        return;
    }

    public class GetCategoryListData extends AsyncTask<String, Integer, JSONObject> {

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
            JSONObject jsonObject = null;
            try {
                jsonObject = EpGameSpotAppUtil.loadJSONFromAsset(context, castTypeStrValue);
            } catch (Exception ignore) {
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if (result.has("Array") && !result.isNull("Array")) {
                        JSONArray jsonListMovie = result.getJSONArray("Array");
                        castContentDataList.addAll(GameDataPojo.getCastContentDataList(jsonListMovie));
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
            loadCastDataList();
        }
    }

    public void readCastExtraData() {
        if (isCastFrom.equals("Arcade")) {
            castTypeStrValue = "arcadedata.json";
        } else if (isCastFrom.equals("Skill")) {
            castTypeStrValue = "skilldata.json";
        } else if (isCastFrom.equals("Puzzle")) {
            castTypeStrValue = "puzzledata.json";

        } else if (isCastFrom.equals("Bubble")) {
            castTypeStrValue = "bubbleshooterdata.json";

        } else if (isCastFrom.equals("Cards")) {
            castTypeStrValue = "cardsdata.json";

        } else if (isCastFrom.equals("Sports")) {
            castTypeStrValue = "sportsdata.json";

        } else if (isCastFrom.equals("Racing")) {
            castTypeStrValue = "racing.json";

        } else if (isCastFrom.equals("Educational")) {
            castTypeStrValue = "educationaldata.json";
        } else if (isCastFrom.equals("Action")) {
            castTypeStrValue = "actiondata.json";

        }else {
                mTitle.setAllCaps(false);
                mTitle1.setVisibility(View.GONE);
                castTypeStrValue = "allgamesdata.json";
            }

            setTitle();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomBanner != null) {
            bottomBanner.destroy();
        }
    }
}
