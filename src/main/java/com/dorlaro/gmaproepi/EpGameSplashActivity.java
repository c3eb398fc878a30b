/*
 * Starts the app. It first calls EpGameSptUtilityUnity.CallFireBaseInstanceId. If a network is
 * available, it initializes Unity ads, opens EpGamePreviewActivity and finishes itself. When the
 * launch intent carries a notification action id of "1", its deep link is opened as well. Without
 * a network the screen stays open and shows the no-internet message.
 */
package com.dorlaro.gmaproepi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlaro.gmaproepi.service.MyFirebaseMessagingService;
import com.dorlaro.gmaproepi.utility.EpGameSpotAppUtil;
import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;

public class EpGameSplashActivity extends AppCompatActivity {

    private LinearLayout linearLayout;
    private TextView mTextError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // This is called before the network check, so it runs on every launch, online or not.
        EpGameSptUtilityUnity.CallFireBaseInstanceId(this);
        linearLayout = findViewById(R.id.cast_ln_error);
        mTextError = findViewById(R.id.cast_textview_msg_data);
        if (EpGameSpotAppUtil.isCheckNetAvailableOrNot(this)) {
            // Even with a zero delay, the work is posted to the main looper and runs after
            // onCreate returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EpGameSptUtilityUnity.initializeUnityAds(EpGameSplashActivity.this);

                    Intent intent = new Intent(EpGameSplashActivity.this, EpGamePreviewActivity.class);
                    startActivity(intent);
                    // finish only marks the activity for closing, so getIntent and startActivity
                    // below still work on this instance.
                    finish();

                    // A notification with action id "1" opens its deep link, preferably in Chrome
                    if (getIntent().getExtras() != null) {
                        Bundle extras = getIntent().getExtras();
                        // Both values come from the launch intent's extras, under keys defined by
                        // MyFirebaseMessagingService. Any action id other than "1", compared
                        // without regard to case, opens nothing more.
                        String activityIDAndroid = extras.getString(MyFirebaseMessagingService.Action_Id);
                        String deepLink = extras.getString(MyFirebaseMessagingService.Deeplink);
                        if (activityIDAndroid != null) {
                            if (activityIDAndroid.equalsIgnoreCase("1")) {
                                try {
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The first attempt pins the view intent to this package.
                                    // FLAG_ACTIVITY_NEW_TASK is set on both attempts.
                                    intent1.setPackage("com.android.chrome");
                                    startActivity(intent1);
                                } catch (Exception ignore) {
                                    // If the pinned attempt throws, the same link is retried with
                                    // no package, so any app that handles it can open it.
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent1);
                                }
                            }
                        }
                    }
                }
            }, 0);
        } else {
            // When offline, no work is posted, so the splash stays with the error shown and
            // nothing here retries.
            linearLayout.setVisibility(View.VISIBLE);
            mTextError.setText(getString(R.string.no_internet_connection_data));
        }
    }


}
