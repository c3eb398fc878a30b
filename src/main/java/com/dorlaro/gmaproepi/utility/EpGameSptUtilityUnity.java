/*
 * Wraps the Unity Ads SDK and a few Firebase preference values behind static methods and static
 * mutable fields. initializeUnityAds registers UnityAdslistener, which sets the ready flags as
 * placements become ready, and then starts the SDK; the show methods check UnityAds.isReady rather
 * than those flags. When isAdsVisible is false, every ad method either does nothing, returns null
 * or just finishes the activity. The video methods try the rewarded placement first and fall back
 * to the plain video one, each adding a listener that removes itself when an ad finishes or fails.
 * The Firebase helpers read and write strings in the preferences file named by
 * MyFirebaseMessagingService.PREFS_NAME.
 */
package com.dorlaro.gmaproepi.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.dorlaro.gmaproepi.service.MyFirebaseMessagingService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.unity3d.services.core.misc.Utilities;

public class EpGameSptUtilityUnity
{

    /**
     * With this false, showBannerAds returns null, showVideosAdsonBack finishes the activity at
     * once, and showSkipVideosAds leaves adscount unchanged.
     */
    public static Boolean isAdsVisible = true;
    /**
     * Passed unchanged to UnityAds.initialize, together with testMode.
     */
    public static String unityGameID = "YOUR_UNITY_GAME_ID"; //pass your app id from unity panel
    public static Boolean testMode = false;
    /**
     * These placement ids must equal the case labels in UnityAdslistener, or the matching ready
     * flag never becomes true.
     */
    public static String bannerAds = "banner";
    public static String videoAds = "video";
    public static String rewardedVideo = "rewardedVideo";
    /**
     * Each flag is set to true by UnityAdslistener and is never set back to false in this class.
     */
    public static Boolean isBannerReady = false;
    public static Boolean isVideoReady = false;
    public static Boolean isRewardedVideoReady = false;
    public static String HAS_PORTAL_URL = "portal";
    public static  String myurldata = "";
    /*
    * Count for unity video ads to skip 4.
    * */
    public static int adscount = 0 ;


    /**
     * Each call adds another listener instance. An exception from initialize is swallowed, and the
     * listener added just before it stays registered.
     */
    public static void initializeUnityAds(Activity activity) {
        if (isAdsVisible) {
            UnityAds.addListener(new UnityAdslistener());
            try {
                UnityAds.initialize(activity, unityGameID, testMode);
            } catch (Exception e)
            {
                e.getMessage();
            }
        }
    }


    public static class UnityAdslistener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(final String placementId) {

            // The flag writes are posted to the UI thread, so they happen on the same thread as UI
            // code that reads them.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cases must match the strings in bannerAds, videoAds and rewardedVideo; the
                    // other placement names listed here are ignored.
                    switch (placementId) {
                        case "video":
                            isVideoReady = true;
                            break;
                        case "banner":
                            isBannerReady = true;
                            break;
                        case "incentivizedZone":

                            break;
                        case "rewardedVideo":
                            isRewardedVideoReady = true;
                            break;
                        case "defaultVideoAndPictureZone":

                            break;
                        case "defaultZone":

                            break;
                        case "rewardedVideoZone":

                            break;
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }


        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }


    }

    /**
     * Every callback here is empty; showBannerAds does not use this class and attaches its own
     * anonymous listener instead.
     */
    public static class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerView) {

        }

        @Override
        public void onBannerClick(BannerView bannerView) {

        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }

    /**
     * Returns the banner right after load() is called, before it is shown; it reaches the layout
     * only through onBannerLoaded. Returns null when ads are hidden or when creating the banner
     * throws.
     */
    public static BannerView showBannerAds(final Activity activity, final RelativeLayout bottomBannerView) {

        if (isAdsVisible) {
            try {
                final BannerView bottomBanner;
                bottomBanner = new BannerView(activity, bannerAds, new UnityBannerSize(320, 50));
                bottomBanner.setListener(new BannerView.IListener() {
                    @Override
                    public void onBannerLoaded(BannerView bannerView) {
                        // Clearing the container first stops repeated loads from stacking banners,
                        // but it also removes any other child views the container holds.
                        bottomBannerView.removeAllViews();
                        bottomBannerView.addView(bottomBanner);
                    }

                    @Override
                    public void onBannerClick(BannerView bannerView) {

                    }

                    @Override
                    public void onBannerFailedToLoad(BannerView bannerView, final BannerErrorInfo bannerErrorInfo) {

                    }

                    @Override
                    public void onBannerLeftApplication(BannerView bannerView) {

                    }
                });
                bottomBanner.load();
                return bottomBanner;
            } catch (Exception e){
                return null;
            }
        } else {
            return null;
        }


    }

    /**
     * Ends the activity once an ad is over. The listener finishes it when an ad finishes or fails,
     * and it is finished at once when ads are hidden or neither placement is ready. Example:
     * rewardedVideo is not ready but video is, so video plays and the activity finishes when it
     * ends.
     */
    public static void showVideosAdsonBack(final Activity activity) {

        if (isAdsVisible) {
            UnityAds.addListener(new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String s) {
                }

                @Override
                public void onUnityAdsStart(String s) {

                }

                @Override
                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                    // The placement id is not checked, so the first ad to finish triggers this.
                    // Removing the listener first keeps it from reacting to later ads.
                    UnityAds.removeListener(this);
                    activity.finish();
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                    UnityAds.removeListener(this);
                    activity.finish();
                }
            });
            if (UnityAds.isReady(rewardedVideo)) {
                UnityAds.show(activity, rewardedVideo);
            } else if (UnityAds.isReady(videoAds)) {
                UnityAds.show(activity, videoAds);
            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Uses the same rewarded-then-video fallback as showVideosAdsonBack but leaves the activity
     * open; if neither placement is ready, nothing is shown.
     */
    public static void showVideosAds(final Activity activity) {

        if (isAdsVisible) {
            UnityAds.addListener(new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String s) {
                }

                @Override
                public void onUnityAdsStart(String s) {

                }

                @Override
                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                    UnityAds.removeListener(this);
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                    UnityAds.removeListener(this);
                }
            });
            if (UnityAds.isReady(rewardedVideo)) {
                UnityAds.show(activity, rewardedVideo);
            } else if (UnityAds.isReady(videoAds)) {
                UnityAds.show(activity, videoAds);
            }
        }


    }

    /**
     * Shows an ad on the 1st, 5th, 9th and later calls in that pattern. Tracing the count: calls 1
     * to 4 set adscount to 1, 2, 3, 4; the fifth call reaches 5, which is reset to 1. The count
     * moves on even when no placement is ready, so a missed chance waits another four calls.
     */
    public static void showSkipVideosAds(final Activity activity) {

        if (isAdsVisible) {
            adscount = adscount + 1 ;
            if(adscount == 5)
                adscount = 1 ;
            if(adscount == 1) {
                UnityAds.addListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String s) {
                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        UnityAds.removeListener(this);
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        UnityAds.removeListener(this);
                    }
                });
                if (UnityAds.isReady(rewardedVideo)) {
                    UnityAds.show(activity, rewardedVideo);
                } else if (UnityAds.isReady(videoAds)) {
                    UnityAds.show(activity, videoAds);
                }
            }
        }


    }

    /*
     * Returns the FCM token saved in shared preferences.
     * */
    public static String getFCMToken(Context context) {
        // Returns the default passed here when nothing is stored under FCM_TOKEN.
        SharedPreferences prefs = context.getSharedPreferences(MyFirebaseMessagingService.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(MyFirebaseMessagingService.FCM_TOKEN, "");
    }

    /*
     * Fetches the Firebase app instance id and saves it in shared preferences.
     * */
    public static void CallFireBaseInstanceId(Context context) {
        // The id arrives asynchronously and is saved in the callback, so a getFireBaseInstanceId
        // call made right after this may still return the earlier value. A failed task or a null
        // result stores an empty string, replacing any id saved before.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.getAppInstanceId().addOnCompleteListener(task -> {
                String instanceId;
                if (task.isSuccessful()) {
                    instanceId = task.getResult();
                    if (instanceId == null) {
                        instanceId = "";
                    }
                } else {
                    instanceId = "";
                }
                SharedPreferences.Editor editor = context.getSharedPreferences(MyFirebaseMessagingService.PREFS_NAME, Context.MODE_PRIVATE)
                        .edit();
                editor.putString(MyFirebaseMessagingService.FCM_APPINSTANCE, instanceId);
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /*
     * Returns the Firebase app instance id saved in shared preferences.
     * */
    public static String getFireBaseInstanceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MyFirebaseMessagingService.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(MyFirebaseMessagingService.FCM_APPINSTANCE, "");
    }

}
