package app.listeners;

import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;

public final class OpenAdLoadCallback extends appopen.AdLoadCallback {
	public final OpenAdActivity activity;

	public OpenAdLoadCallback(OpenAdActivity openAdActivity) {
		this.activity = openAdActivity;
	}

	@Override
	public final void onAdFailedToLoad(ads.AdError adError) {
		int i = OpenAdActivity.DEFAULT_FLAG;
		this.activity.loadStartAppAd();
	}

	@Override
	public final void onAdLoaded(Object obj) {
		appopen.AppOpenAd appOpenAd = (appopen.AppOpenAd) obj;
		OpenAdActivity openAdActivity = this.activity;

		openAdActivity.interstitialAd = appOpenAd;
		openAdActivity.interstitialLoaded = true;
		openAdActivity.showInterstitial();
	}
}
