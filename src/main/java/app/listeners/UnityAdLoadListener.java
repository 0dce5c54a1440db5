/*
 * Reports Unity Ads load results to OpenAdActivity, in the same way OpenAdLoadCallback does for
 * app-open ads: a loaded ad sets unityAdReady and interstitialLoaded and calls showInterstitial,
 * while a failure clears unityAdReady and falls back to loadStartAppAd.
 */
package app.listeners;

import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdLoadListener implements IUnityAdsLoadListener {
	public final OpenAdActivity activity;

	public UnityAdLoadListener(OpenAdActivity openAdActivity) {
		this.activity = openAdActivity;
	}

	@Override
	public final void onUnityAdsAdLoaded(String str) {
		OpenAdActivity openAdActivity = this.activity;
		openAdActivity.unityAdReady = true;
		openAdActivity.interstitialLoaded = true;
		openAdActivity.showInterstitial();
	}

	@Override
	public final void onUnityAdsFailedToLoad(String str,
											 UnityAds.UnityAdsLoadError unityAdsLoadError, String str2) {
		OpenAdActivity openAdActivity = this.activity;
		openAdActivity.unityAdReady = false;
		openAdActivity.loadStartAppAd();
	}
}
