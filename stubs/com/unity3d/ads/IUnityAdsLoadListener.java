// Stand-in for Unity Ads' com.unity3d.ads.IUnityAdsLoadListener (the SDK is not served here).
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
