/*
 * Handles the result of showing the Unity rewarded ad, reaching the dialog through the load
 * listener that requested it. A completed ad grants a spin and a skipped ad shows a cancel toast.
 * A show failure appends the failure message and starts a new load through loadRewardedAd. Start
 * and click events are ignored.
 */
package app.billing;

import com.torrenex.batterychargealarm.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ui.CustomToast;

public final class UnityShowListener implements IUnityAdsShowListener {
	public final UnityLoadListener loadListener;
	public UnityShowListener(UnityLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	@Override
	public final void onUnityAdsShowComplete(String adPlacement, UnityAds.UnityAdsShowCompletionState state) {
		// The two checks are independent; any other completion state produces neither a toast nor
		// a reward.
		if (state.equals(UnityAds.UnityAdsShowCompletionState.SKIPPED)) {
			CustomToast.showToast(false, loadListener.rewardFragment.context, "Rewarded Ad is canceled by the user, ", 1, 4);
		}
		if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
			loadListener.rewardFragment.grantSpinReward();
		}
	}

	@Override
	public final void onUnityAdsShowFailure(String adPlacement, UnityAds.UnityAdsShowError error, String message) {
		try {
			String adMessage = loadListener.rewardFragment.getString(R.string.ad_failed_unity_text);
			// Append the new appended message catching the text length
			loadListener.rewardFragment.messageText.setText(loadListener.rewardFragment.messageText.getText().length() != 0
					? loadListener.rewardFragment.messageText.getText() + "\n" + adMessage : adMessage);
			// The reload is skipped if fetching the failure string throws, since both share one
			// try.
			loadListener.rewardFragment.loadRewardedAd();
		} catch (Exception e) {
			e.getLocalizedMessage();
		}
	}

	@Override
	public final void onUnityAdsShowStart(String adPlacement) {

	}

	@Override
	public final void onUnityAdsShowClick(String adPlacement) {

	}

}
