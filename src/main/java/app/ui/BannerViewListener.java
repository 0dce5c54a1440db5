/*
 * Receives BannerView events for the BannerAdView it was built with: a load puts the banner into
 * bannerFrame, a failure stores the error code and falls back to postClickTask, and a click is
 * counted.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.flow.view.BannerAdView;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class BannerViewListener implements BannerView.IListener {
	
	public final BannerAdView owner;
	
	public BannerViewListener(BannerAdView view) {
        this.owner = view;
    }
	
	@Override
	public final void onBannerClick(final BannerView arg0) {
        // Click source 2 marks this banner type; the AdView listener records 1.
        owner.appConfig.recordAdClick(2);
    }
	
	@Override
	public final void onBannerFailedToLoad(final BannerView arg0, final BannerErrorInfo errorInfo) {
		final String string = errorInfo.errorMessage;
        BannerAdView view = owner;
		int i = BannerAdView.NONE;
		SettingsPrefs settingsPrefs = view.adManager;
		String str = String.valueOf(errorInfo.errorCode);
		// The code is saved as a string under "UnBanError", overwriting the previous one, and
		// apply() writes it asynchronously.
		SharedPreferences.Editor editor = settingsPrefs.prefs.edit();
		editor.putString("UnBanError", str);
		editor.apply();
		view.postClickTask();
    }
	
	@Override
	public final void onBannerLeftApplication(final BannerView arg0) {}
	
	@Override
    public final void onBannerLoaded(final BannerView arg0) {
        BannerAdView view = owner;
		// Nothing is shown unless canShowAd allows it; then the placeholder is hidden, the frame
		// is cleared, and the banner is added at full width and centred before the broadcast and
		// loadRequested = TRUE.
		if (BannerAdView.canShowAd(view)) {
			view.appRunningView.setVisibility(View.GONE);
			view.bannerFrame.setVisibility(View.VISIBLE);
			view.bannerFrame.removeAllViews();
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
			layoutParams.addRule(14);
			view.bannerFrame.addView(view.bannerView, layoutParams);
			BannerAdView.sendAdLoadedBroadcast(view);
			view.loadRequested = Boolean.TRUE;
		}
    }
	
	@Override
	public final void onBannerShown(final BannerView arg0) {}
}
