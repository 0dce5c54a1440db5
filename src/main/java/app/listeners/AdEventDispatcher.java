/*
 * Receives Start.io ad load results for three owners selected by kind: 0 an OpenAdActivity, 1 an
 * InterstitialAdController, and any other value a LuckyWheelDialog. When an ad arrives, the
 * open-ad screen shows its interstitial at once, the controller flags a waiting ad and broadcasts
 * within its own package, and the dialog updates its status and shows the rewarded ad. When
 * loading fails, each owner drops or marks its ad and increments its own error counter in
 * SharedPreferences: OpenAdErrCount, StIntError or StRewError.
 */
package app.listeners;

import app.ads.dialog.InterstitialAdController;
import app.billing.LuckyWheelDialog;
import app.dialogs.SettingsPrefs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Dispatcher for Ad Event callbacks. */
public final class AdEventDispatcher implements AdEventListener {

    /**
     * Kind 0 and kind 1 have their own branches, and every other value is treated as the dialog,
     * so the target's type must match.
     */
    public final int kind;
    public final Object target;

    public AdEventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveAd(Ad ad) {
        switch (kind) {
            case 0: {
                OpenAdActivity activity = (OpenAdActivity) target;
                activity.interstitialLoaded = true;
                activity.showInterstitial();
                break;
            }

            case 1: {
                InterstitialAdController controller = (InterstitialAdController) target;
                controller.adWaiting = true;
                // setPackage limits the broadcast to receivers in the app's own package.
                Intent intent = new Intent("Ft_Receiver_Invalidate");
                intent.setPackage(controller.context.getPackageName());
                controller.context.sendBroadcast(intent);
                break;
            }

            default: {
                LuckyWheelDialog dialog = (LuckyWheelDialog) target;
                try {
                    dialog.progressView.setVisibility(View.GONE);
                    String message = dialog.getString(2131952295);
                    TextView view = dialog.statusText;
                    // The message is appended on a new line below any existing status text. An
                    // empty view gets the message alone, so no leading blank line appears.
                    view.setText(view.getText().length() != 0 ? dialog.statusText.getText() + "\n" + message : message);
                    dialog.watchButton.setText(dialog.getString(2131952339));
                    dialog.startAppAd.showAd();
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                break;
            }
        }
    }

    @Override
    public final void onFailedToReceiveAd(Ad ad) {
        switch (kind) {
            case 0: {
                OpenAdActivity activity = (OpenAdActivity) target;
                activity.startAppAd = null;
                // The open-ad error count rises only while the network is available, so failures
                // while offline are not counted. For example, a stored 2 becomes 3 only when
                // isNetworkAvailable returns true.
                if (((GreenCode) activity.getApplicationContext()).isNetworkAvailable()) {
                    SettingsPrefs prefs = activity.prefs;
                    // A missing key reads as 0, so the first counted failure stores 1.
                    int count = prefs.prefs.getInt("OpenAdErrCount", 0) + 1;
                    app.concurrent.PrefsHelper.putInt(prefs.prefs, "OpenAdErrCount", count);
                }
                break;
            }

            case 1: {
                InterstitialAdController controller = (InterstitialAdController) target;
                controller.startAppAd = null;
                SettingsPrefs adPrefs = controller.adPrefs;
                int count = adPrefs.prefs.getInt("StIntError", 0) + 1;
                app.concurrent.PrefsHelper.putInt(adPrefs.prefs, "StIntError", count);
                break;
            }

            default: {
                LuckyWheelDialog dialog = (LuckyWheelDialog) target;
                SettingsPrefs adPrefs = dialog.adPrefs;
                // The rewarded error counter is written before the try block, so it is incremented
                // even if the view updates below throw.
                int count = adPrefs.prefs.getInt("StRewError", 0) + 1;
                app.concurrent.PrefsHelper.putInt(adPrefs.prefs, "StRewError", count);
                try {
                    // Setting adShown to false and adFailed to true records the failed load, and
                    // the watch button gets a new label and is enabled again.
                    dialog.adShown = false;
                    dialog.adFailed = true;
                    dialog.watchButton.setText(dialog.getString(2131951874));
                    dialog.watchButton.setEnabled(true);
                    String message = dialog.getString(2131952294);
                    TextView view = dialog.statusText;
                    view.setText(view.getText().length() != 0 ? dialog.statusText.getText() + "\n" + message : message);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                break;
            }
        }
    }
}
