/*
 * Routes clicks from the lucky wheel dialog by an action code fixed at construction. Codes 0 and 2
 * dismiss the dialog's snackbar, 1 opens a loading dialog, and 3 and 4 start a spin. Code 5
 * requests a rewarded ad from the network named by the application's ad config mode; that loader's
 * callbacks later update the same dialog's button and message text.
 */
package app.billing;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.unity3d.ads.UnityAds;

import app.ui.CustomToast;
import app.dialogs.FlowUtil;

public final class ActionClickListener2 implements View.OnClickListener {
	public final int action;
	public final LuckyWheelDialog rewardFragment;
	public ActionClickListener2(LuckyWheelDialog fragment, int action) {
		this.action = action;
		this.rewardFragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				rewardFragment.snackbar.dismiss();
				break;
			case 1:
				FlowUtil.showLoadingDialog(rewardFragment.activity);
				break;
			case 2:
				rewardFragment.snackbar.dismiss();
				break;
			case 3:
			case 4: {
				rewardFragment.onSpinClicked();
				break;
			}
			case 5: {
				// An already granted reward blocks another ad, and adShown being true only yields
				// a wait toast, so a second request is never started from here.
				if (rewardFragment.rewardGranted) {
					CustomToast.showToast(false, rewardFragment.context, "Sorry, it seems you have already earned a reward!", 1, 6);
				} else if (!rewardFragment.adShown) { // Loads and shows ads
					rewardFragment.watchAdButton.setText(rewardFragment.getString(R.string.ad_loading_txt));
					// Disabling the button before any request stops further taps from starting a
					// parallel load while this one is pending.
					rewardFragment.watchAdButton.setEnabled(false);
					rewardFragment.adContainer.setVisibility(View.VISIBLE);
					rewardFragment.messageText.setVisibility(View.VISIBLE);
					rewardFragment.adMessage = rewardFragment.getString(R.string.preparing_ad_txt);
					// The cast requires the application to be GreenCode. Mode 1 uses Google, 2
					// Unity, 0 the dialog's own loadRewardedAd, and -1 none. Any other value
					// leaves the dialog showing its loading state with no request made.
					int adPref = ((GreenCode) rewardFragment.context.getApplicationContext()).getAdConfigMode();
					switch (adPref) {
						case 1:
							rewardFragment.adMessage = rewardFragment.getString(R.string.preparing_admob_txt);
							// Append the new appended message catching the text length
							rewardFragment.messageText.setText(rewardFragment.messageText.getText().length() != 0
									? rewardFragment.messageText.getText() + "\n" + rewardFragment.adMessage : rewardFragment.adMessage);
							AdRequest.Builder builder = new AdRequest.Builder();
							AdRequest adRequest = builder.build();
							com.google.android.gms.ads.rewarded.RewardedAd.load(rewardFragment.activity, GreenCode.adUnitIdNative, adRequest, new AdLoadHandler(rewardFragment, 0));
							break;
						case 2:
							rewardFragment.adMessage = rewardFragment.getString(R.string.preparing_unity_txt);
							rewardFragment.messageText.setText(rewardFragment.messageText.getText().length() != 0
									? rewardFragment.messageText.getText() + "\n" + rewardFragment.adMessage : rewardFragment.adMessage);
							UnityAds.load("Rewarded_Android", new UnityLoadListener(rewardFragment));
							break;
						case 0:
							rewardFragment.loadRewardedAd();
							break;
						case -1:
							// The message text is replaced rather than appended here.
							rewardFragment.messageText.setText(rewardFragment.getString(R.string.no_ads_network));
							CustomToast.showToast(false, rewardFragment.context, rewardFragment.getString(R.string.no_ads_available), 1, 4);
					}
				} else {
					CustomToast.showToast(false, rewardFragment.context, rewardFragment.getString(R.string.wait_for_ad_txt), 1, 4);
				}
				break;
			}
			default:
				// Every unlisted code, for example 6, dismisses adSnackbar, not snackbar as codes
				// 0 and 2 do.
				rewardFragment.adSnackbar.dismiss();
				break;
		}
	}
}
