/*
 * Stand-in for the Unity Ads SDK, which no registry here serves. It serves no ads: initialize
 * tells the added listeners that the placements banner, video and rewardedVideo are ready, and
 * show reports an ad's start and then its finish to them. A listener may remove itself on finish.
 */
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    private static final List<String> PLACEMENTS = Arrays.asList("banner", "video", "rewardedVideo");
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    private UnityAds() {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
        for (String placementId : PLACEMENTS) {
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsReady(placementId);
            }
        }
    }

    public static boolean isReady(String placementId) {
        return initialized && PLACEMENTS.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
        }
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
