/*
 * Forwards AdListener events to one of three targets chosen by kind: 0 means a BannerAdView, 1 an
 * n7.d_2 and 2 an r7.b_2, and target is cast to match on each event. For kind 0 the listener
 * itself counts clicks, records errors and places the loaded AdView; for kinds 1 and 2 it passes
 * each event on to the target's b field. A kind outside 0 to 2 is treated as 2 by the click,
 * failure and load callbacks but only reaches super in the close, impression and open callbacks.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import app.dialogs.SettingsPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.torrenex.batterychargealarm.flow.view.BannerAdView;

public final class ForwardingAdListener extends AdListener {
	public final int kind;
	/**
	 * Typed as Object and cast for each event, so a target whose type does not match kind fails
	 * with ClassCastException when an event arrives.
	 */
	public final Object target;
	
	public ForwardingAdListener(Object target, int kind) {
		super();
        this.kind = kind;
		this.target = target;
    }
	
	@Override
	public final void onAdClicked() {
		switch (kind) {
			case 0:
				BannerAdView view = (BannerAdView) target;
				// Click source 1 marks this banner; BannerViewListener records 2.
				view.appConfig.recordAdClick(1);
				break;
			case 1:
				super.onAdClicked();
				n7.d_2 primaryAdapter = (n7.d_2) target;
				primaryAdapter.b.onAdClicked();
				break;
			default:
				super.onAdClicked();
				r7.b_2 secondaryAdapter = (r7.b_2) target;
				secondaryAdapter.b.onAdClicked();
				break;
		}
	}
	
	@Override
	public void onAdClosed() {
		switch (kind) {
			case 1:
				super.onAdClosed();
				n7.d_2 primaryAdapter = (n7.d_2) target;
				primaryAdapter.b.onAdClosed();
				break;
			case 2:
				super.onAdClosed();
				r7.b_2 secondaryAdapter = (r7.b_2) target;
				secondaryAdapter.b.onAdClosed();
				break;
			default:
				super.onAdClosed();
				break;
		}
	}
	
	@Override
	public final void onAdFailedToLoad(LoadAdError adError) {
		switch (kind) {
			case 0:
				BannerAdView view = (BannerAdView) target;
				SettingsPrefs settingsPrefs = view.adManager;
				String str = String.valueOf(adError.getCode());
				// Stored under "GoBanError", replacing the previous code, before postClickTask
				// runs.
				SharedPreferences.Editor editor = settingsPrefs.prefs.edit();
				editor.putString("GoBanError", str);
				editor.apply();
				view.postClickTask();
				break;
			case 1:
				n7.d_2 primaryAdapter = (n7.d_2) target;
				n7.c_2 primaryBanner = primaryAdapter.c;
				// The target's view j is removed from parent g only when both are set, and then
				// the code and message are forwarded.
				ViewGroup primaryParent = primaryBanner.g;
				if (primaryParent != null && primaryBanner.j != null) {
					primaryParent.removeView(primaryBanner.j);
				}
				primaryAdapter.b.onAdFailedToLoad(adError.getCode(), adError.getMessage());
				break;
			default:
				r7.b_2 secondaryAdapter = (r7.b_2) target;
				r7.a_2 secondaryBanner = secondaryAdapter.c;
				ViewGroup secondaryParent = secondaryBanner.g;
				if (secondaryParent != null && secondaryBanner.j != null) {
					secondaryParent.removeView(secondaryBanner.j);
				}
				secondaryAdapter.b.onAdFailedToLoad(adError.getCode(), adError.getMessage());
				break;
		}
	}
	
	@Override
	public void onAdImpression() {
		switch (kind) {
			case 1:
				super.onAdImpression();
				n7.d_2 primaryAdapter = (n7.d_2) target;
				primaryAdapter.b.onAdImpression();
				break;
			case 2:
				super.onAdImpression();
				r7.b_2 secondaryAdapter = (r7.b_2) target;
				secondaryAdapter.b.onAdImpression();
				break;
			default:
				super.onAdImpression();
				break;
		}
	}
	
	@Override
    public final void onAdLoaded() {
		switch (kind) {
			case 0:
				super.onAdLoaded();
				BannerAdView view = (BannerAdView) target;
				// Follows the same placement steps as BannerViewListener.onBannerLoaded, except
				// that the AdView is added without explicit layout params, so bannerFrame's
				// defaults apply.
				if (BannerAdView.canShowAd(view)) {
					view.appRunningView.setVisibility(View.GONE);
					view.bannerFrame.setVisibility(View.VISIBLE);
					view.bannerFrame.removeAllViews();
					view.bannerFrame.addView(view.adLoader);
					BannerAdView.sendAdLoadedBroadcast(view);
					view.loadRequested = Boolean.TRUE;
				}
				break;
			case 1:
				super.onAdLoaded();
				n7.d_2 primaryAdapter = (n7.d_2) target;
				primaryAdapter.b.onAdLoaded();
				break;
			default:
				super.onAdLoaded();
				r7.b_2 secondaryAdapter = (r7.b_2) target;
				secondaryAdapter.b.onAdLoaded();
				break;
		}
	}
	
	@Override
	public void onAdOpened() {
		switch (kind) {
			case 1:
				super.onAdOpened();
				n7.d_2 primaryAdapter = (n7.d_2) target;
				primaryAdapter.b.onAdOpened();
				break;
			case 2:
				super.onAdOpened();
				r7.b_2 secondaryAdapter = (r7.b_2) target;
				secondaryAdapter.b.onAdOpened();
				break;
			default:
				super.onAdOpened();
				break;
		}
	}
}
