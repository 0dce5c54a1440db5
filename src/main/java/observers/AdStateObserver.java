package observers;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import app.ui.BannerAdRunnable;

import com.torrenex.batterychargealarm.flow.view.BannerAdView;

/**
 * Observes AppViewModel.stateData. Kind 6 (BannerAdView): when the internet comes back and no
 * banner has been requested yet, the initial banner load (BannerAdRunnable 0) is posted again.
 */
public final class AdStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public AdStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            default: {
                BannerAdView view = (BannerAdView) target;
                if ("InternetConnected".equals(value) && BannerAdView.canShowAd(view)
                        && !view.adsDisabled && !view.loadRequested) {
                    new Handler(Looper.getMainLooper()).post(new BannerAdRunnable(view, 0));
                }
            }
        }
    }
}
