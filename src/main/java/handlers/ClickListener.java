package handlers;

import app.ads.dialog.InterstitialAdController;
import app.runnable.ActionRunnable;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.torrenex.batterychargealarm.util.GreenCode;

/**
 * StartApp display listener for the interstitial that ActionRunnable kind 17 shows (kind 27).
 * Only a click has an effect: it is recorded as a StartApp click (network 0), as the Unity
 * listener records its own.
 */
public final class ClickListener implements AdDisplayListener {
    public final ActionRunnable callback;
    public final int kind;

    public ClickListener(ActionRunnable callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void adClicked(Ad ad) {
        ((GreenCode) ((InterstitialAdController) callback.target).context).recordAdClick(0);
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adHidden(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
