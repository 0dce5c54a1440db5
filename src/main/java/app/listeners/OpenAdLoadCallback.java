/*
 * Reports the result of loading an app-open ad to OpenAdActivity: on success the ad is stored in
 * interstitialAd, interstitialLoaded is set and showInterstitial is called; on failure the
 * activity falls back to loadStartAppAd.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;

public final class OpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
	public final OpenAdActivity activity;

	public OpenAdLoadCallback(OpenAdActivity openAdActivity) {
		this.activity = openAdActivity;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError adError) {
		int i = OpenAdActivity.DEFAULT_FLAG;
		this.activity.loadStartAppAd();
	}

	@Override
	public final void onAdLoaded(AppOpenAd obj) {
		AppOpenAd appOpenAd = (AppOpenAd) obj;
		OpenAdActivity openAdActivity = this.activity;

		openAdActivity.interstitialAd = appOpenAd;
		openAdActivity.interstitialLoaded = true;
		openAdActivity.showInterstitial();
	}
}
