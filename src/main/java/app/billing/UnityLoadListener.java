/*
 * Listens for the Unity rewarded-ad load started from the lucky wheel dialog. Once loaded, it
 * hides the progress container, appends a loaded line to the message text, relabels the watch
 * button, and shows the "Rewarded_Android" placement right away, with UnityShowListener handling
 * the result. On failure it records the error in preferences, appends a failure line and asks the
 * dialog to load again through loadRewardedAd.
 */
package app.billing;

import android.view.View;

import com.torrenex.batterychargealarm.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public final class UnityLoadListener implements IUnityAdsLoadListener {
	public final LuckyWheelDialog rewardFragment;
	public UnityLoadListener(LuckyWheelDialog activity) {
		this.rewardFragment = activity;
	}

	@Override
	public final void onUnityAdsAdLoaded(String placementId) {
		try {
			rewardFragment.adContainer.setVisibility(View.GONE);
			String adMessage = rewardFragment.getString(R.string.ad_loaded_unity_txt);
			// Append the new appended message catching the text length
			rewardFragment.messageText.setText(rewardFragment.messageText.getText().length() != 0
					? rewardFragment.messageText.getText() + "\n" + adMessage : adMessage);
			//Change button action
			rewardFragment.watchAdButton.setText(rewardFragment.getString(R.string.watch_ad_txt));
			// The ad is shown in the same try as the UI updates, so if any of them throws, for
			// example getString on a detached fragment, the ad is not shown and nothing is
			// reported.
			UnityAds.show(rewardFragment.activity, "Rewarded_Android", new UnityAdsShowOptions(), new UnityShowListener(this));
		} catch (Exception e) {
			e.getLocalizedMessage();
		}

	}

	@Override
	public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
		// Stores the error's name. If that throws, toString is saved instead.
		try {
			rewardFragment.prefs.setUnRewError(error.name());
		} catch (Exception e) {
			rewardFragment.prefs.setUnRewError(error.toString());
		}
		try {
			String adMessage = rewardFragment.getString(R.string.ad_failed_unity_text);
			// Append the new appended message catching the text length
			rewardFragment.messageText.setText(rewardFragment.messageText.getText().length() != 0
					? rewardFragment.messageText.getText() + "\n" + adMessage : adMessage);
			// The retry runs only if fetching and appending the failure message succeed.
			rewardFragment.loadRewardedAd();
		} catch (Exception e) {
			e.getLocalizedMessage();
		}
	}
}
