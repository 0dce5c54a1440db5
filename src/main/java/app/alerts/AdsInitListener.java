/*
 * Receives the Google Mobile Ads initialization-complete callback and takes no action, so
 * completion neither triggers nor blocks any later work.
 */
package app.alerts;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // The initialization status is ignored.
    }
}
