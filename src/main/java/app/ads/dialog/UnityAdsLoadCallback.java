/*
 * Reports a Unity Ads load outcome to the InterstitialAdController. Success sets adLoadFailed and
 * adWaiting to true and sends the package-local Ft_Receiver_Invalidate broadcast. Failure sets
 * adLoadFailed to false, stores the error and falls back to loadStartAppAd.
 */
package app.ads.dialog;

import android.content.Intent;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsLoadCallback implements IUnityAdsLoadListener {
    public final InterstitialAdController host;
    public UnityAdsLoadCallback(InterstitialAdController host) {
        this.host = host;
    }
    @Override
    public final void onUnityAdsAdLoaded(String str) {
        host.adLoadFailed = true;
        host.adWaiting = true;
        Intent recPowerInfo = new Intent("Ft_Receiver_Invalidate");
        // Unlike in AdLoadCallback, this send has no try, so an exception propagates out of
        // onUnityAdsAdLoaded.
        recPowerInfo.setPackage(host.context.getPackageName());
        host.context.sendBroadcast(recPowerInfo);
    }
    @Override
    public final void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String str2) {
        host.adLoadFailed = false;
        try {
            // The error's name is stored, with toString as the fallback. loadStartAppAd runs
            // after a failure either way.
            host.adPrefs.setUnRewError(unityAdsLoadError.name());
        } catch (Exception e) {
            host.adPrefs.setUnRewError(unityAdsLoadError.toString());
        }
        host.loadStartAppAd();
    }
}
