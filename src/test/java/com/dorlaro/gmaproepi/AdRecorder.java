package com.dorlaro.gmaproepi;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

/** Records the placements whose ads start, as an ad listener of the app would see them. */
class AdRecorder implements IUnityAdsListener {

    final List<String> started = new ArrayList<>();

    AdRecorder() {
        UnityAds.addListener(this);
    }

    @Override
    public void onUnityAdsReady(String placementId) {
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        started.add(placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
    }
}
