/*
 * Bridges Unity Ads show events for the open-ad screen. When showing starts it calls
 * OpenAdActivity.onAdComplete, and a click is recorded on the GreenCode application with argument
 * 2. Completion and failure are ignored.
 */
package app.listeners;

import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/** Listener for Unity ad show events on the open-ad screen. */
public final class UnityShowListener implements IUnityAdsShowListener {

    public final OpenAdActivity activity;

    public UnityShowListener(OpenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Do nothing
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // Do nothing
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        // The open-ad flow moves on when the ad starts showing, not when it completes, the same as
        // kind 0 in AdCallbackDispatcher.
        OpenAdActivity.onAdComplete(activity);
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
        ((GreenCode) activity.getApplicationContext()).recordAdClick(2);
    }
}
