/*
 * Handles Google rewarded-ad load results, with both the target's type and the behaviour chosen by
 * kind. Kind 0 expects a LuckyWheelDialog, kind 1 an n7.g_2, and any other kind an r7.f_2; a
 * mismatch fails the cast with ClassCastException. For kind 0, success stores the ad, updates the
 * dialog's message and shows the ad at once. Failure records the error code and asks the dialog to
 * load again. For other kinds, both results are forwarded to the target's listener c, and a loaded
 * ad also gets the target's content callback f.
 */
package app.billing;

import android.view.View;

import com.torrenex.batterychargealarm.R;

import app.listeners.AdCallbackDispatcher;
import app.concurrent.PrefsHelper;
import app.dialogs.SettingsPrefs;

public final class AdLoadHandler extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
	public final Object target;

	public final int kind;

	public AdLoadHandler(Object target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd obj) {
		com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;
		switch (kind) {
			case 1:
				rewardedAd = (com.google.android.gms.ads.rewarded.RewardedAd) obj;
				// Kind 1 stores the ad in b.a, while the default branch stores it in b.b; listener
				// a is optional and checked for null.
				n7.g_2 loadAdTask = (n7.g_2) target;
				com.unity3d.scar.adapter.common.d_2 adLoadListener = loadAdTask.c;
				adLoadListener.onAdLoaded();
				rewardedAd.setFullScreenContentCallback(loadAdTask.f);
				loadAdTask.b.a = rewardedAd;
				k7.b_2 listener = loadAdTask.a;
				if (listener != null) {
					listener.onAdLoaded();
				}
				break;
			default:
				rewardedAd = (com.google.android.gms.ads.rewarded.RewardedAd) obj;
				r7.f_2 loadAdTask2 = (r7.f_2) target;
				com.unity3d.scar.adapter.common.d_2 adLoadListener2 = loadAdTask2.c;
				adLoadListener2.onAdLoaded();
				rewardedAd.setFullScreenContentCallback(loadAdTask2.f);
				loadAdTask2.b.b = rewardedAd;
				k7.b_2 listener2 = loadAdTask2.a;
				if (listener2 != null) {
					listener2.onAdLoaded();
				}
				break;
			case 0:
				rewardedAd = (com.google.android.gms.ads.rewarded.RewardedAd) obj;
				LuckyWheelDialog tempFragment = (LuckyWheelDialog) target;
				// The ad is stored before the UI work, so the show at the null check still runs
				// even if that work throws.
				tempFragment.adHelper = rewardedAd;
				try {
					tempFragment.adContainer.setVisibility(View.GONE);
					String adMessage = tempFragment.getString(R.string.ad_loaded_txt);
					// Append the new appended message catching the text length
					tempFragment.messageText.setText(tempFragment.messageText.getText().length() != 0
							? tempFragment.messageText.getText() + "\n" + adMessage : adMessage);
					//Change button action
					tempFragment.watchAdButton.setText(tempFragment.getString(R.string.watch_ad_txt));
				} catch (Exception e) {
					// The exception is discarded, for example when getString fails on a detached
					// fragment, and the ad is still shown.
					e.getLocalizedMessage();
				}
				if (tempFragment.adHelper != null) {
					// AdCallbackDispatcher kind 2 receives the full-screen events, and
					// RewardRefreshListener grants a spin once the user earns the reward.
					tempFragment.adHelper.setFullScreenContentCallback(new AdCallbackDispatcher(tempFragment, 2));
					com.google.android.gms.ads.OnUserEarnedRewardListener rewardListener = new RewardRefreshListener(tempFragment);
					tempFragment.adHelper.show(tempFragment.activity, rewardListener);
				}
				break;
		}
	}

	@Override
	public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
		com.unity3d.scar.adapter.common.d_2 failureListener;
		switch (kind) {
			case 1:
				failureListener = ((n7.g_2) target).c;
				failureListener.onAdFailedToLoad(adError.getCode(), adError.toString());
				break;
			default:
				failureListener = ((r7.f_2) target).c;
				failureListener.onAdFailedToLoad(adError.getCode(), adError.toString());
				break;
			case 0:
				LuckyWheelDialog tempFragment = (LuckyWheelDialog) target;
				// Handle the error.
				tempFragment.adHelper = null;
				SettingsPrefs preferenceHelper = tempFragment.prefs;
				// The numeric code is saved as text under "GoRewError"; for example, code 3 is
				// stored as "3".
				PrefsHelper.putString("GoRewError",
						preferenceHelper.prefs, String.valueOf(adError.getCode()));
				try {
					String adMessage = tempFragment.getString(R.string.ad_failed_txt);
					// Append the new appended message catching the text length
					tempFragment.messageText.setText(tempFragment.messageText.getText().length() != 0
							? tempFragment.messageText.getText() + "\n" + adMessage : adMessage);
					// This retry sits inside the try, so it is skipped if fetching the failure
					// string throws.
					tempFragment.loadRewardedAd();
				} catch (Exception e) {
					e.getLocalizedMessage();
				}
				break;
		}
	}
}
