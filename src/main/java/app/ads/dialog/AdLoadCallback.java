/*
 * Receives an interstitial ad load result and routes it by mode to target, which must match the
 * mode: mode 0 an InterstitialAdController, mode 1 an n7.f_2, any other mode an r7.d_2. For the
 * controller, a failure records the error code and falls back to loadStartAppAd. A success stores
 * the ad, sets adWaiting and sends a package-local broadcast. For the other two targets, the error
 * code and text, or the load event and the ad, are handed to fields of the target.
 */
package app.ads.dialog;

import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.concurrent.PrefsHelper;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final int mode;
    public final Object target;
    public AdLoadCallback(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (mode) {
            case 0 -> {
                // The numeric error code is saved as a string under GoIntError before the ad is
                // cleared, so the last failure reason outlives this callback.
                PrefsHelper.putString("GoIntError", ((InterstitialAdController) target).adPrefs.prefs, String.valueOf(adError.getCode()));
                ((InterstitialAdController) target).interstitialAd = null;
                ((InterstitialAdController) target).loadStartAppAd();
            }
            case 1 -> ((n7.f_2) target).c.onAdFailedToLoad(adError.getCode(), adError.toString());
            default -> ((r7.d_2) target).c.onAdFailedToLoad(adError.getCode(), adError.toString());
        }
    }
    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        switch (mode) {
            case 0 -> {
                InterstitialAd ad = (InterstitialAd) obj;
                ((InterstitialAdController) target).interstitialAd = ad;
                ((InterstitialAdController) target).adWaiting = true;
                try {
                    // setPackage limits delivery to receivers in this app's package. Any exception
                    // from sending is caught and dropped, so the ad stays stored and adWaiting
                    // stays true.
                    Intent recPowerInfo = new Intent("Ft_Receiver_Invalidate");
                    recPowerInfo.setPackage(((InterstitialAdController) target).appContext.getPackageName());
                    ((InterstitialAdController) target).appContext.getApplicationContext().sendBroadcast(recPowerInfo);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
            case 1 -> {
                InterstitialAd interstitialAd = (InterstitialAd) obj;
                n7.f_2 adapterLoader = (n7.f_2) target;
                adapterLoader.c.onAdLoaded();
                // The full-screen content callback is attached before the ad is stored and the
                // optional listener is notified.
                interstitialAd.setFullScreenContentCallback(adapterLoader.e);
                n7.f_2 f = (n7.f_2) target;
                f.b.a = interstitialAd;
                k7.b_2 loadListener = f.a;
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }
            default -> {
                InterstitialAd ad2 = (InterstitialAd) obj;
                r7.d_2 adapter = (r7.d_2) target;
                adapter.c.onAdLoaded();
                ad2.setFullScreenContentCallback(adapter.e);
                r7.d_2 adapter2 = (r7.d_2) target;
                adapter2.b.b = ad2;
                k7.b_2 listener = adapter2.a;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
    }
}
