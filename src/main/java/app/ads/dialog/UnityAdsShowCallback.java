/*
 * Listens to a Unity Ads show for an ActionRunnable whose target is an InterstitialAdController.
 * Only clicks have an effect, recorded with argument 2 through the controller's context cast to
 * GreenCode.
 */
package app.ads.dialog;

import app.runnable.ActionRunnable;

import com.torrenex.batterychargealarm.util.GreenCode;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsShowCallback implements IUnityAdsShowListener {
    /**
     * callback.target must be an InterstitialAdController and its context a GreenCode, or the
     * click handler throws ClassCastException.
     */
    public final ActionRunnable callback;
    public UnityAdsShowCallback(ActionRunnable callback) {
        this.callback = callback;
    }
    @Override
    public final void onUnityAdsShowClick(String str) {
        ((GreenCode) ((InterstitialAdController)callback.target).context).recordAdClick(2);
    }
    @Override
    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
    }
    @Override
    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
    }
    @Override
    public final void onUnityAdsShowStart(String str) {
        InterstitialAdController interstitialAdController = ((InterstitialAdController)callback.target);
        int sessionCount = InterstitialAdController.sessionCount;
        System.currentTimeMillis();
    }
}
