package callback;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.torrenex.batterychargealarm.activity.SettingsActivity;

/**
 * Banner listener of the legacy SettingsActivity. A loaded banner replaces the loading view in
 * the ad container; a failed load removes the whole banner area.
 */
public final class AdLoadListener extends AdListener {
    public final SettingsActivity activity;

    public AdLoadListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.isDestroyed() || activity.adView == null) return;
        activity.loadingView.setVisibility(View.GONE);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.loadingView.setVisibility(View.GONE);
        activity.adRoot.setVisibility(View.GONE);
    }
}
