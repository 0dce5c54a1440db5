/*
 * When the dialog shows, sets dialogDismissed and calls controlProgress(0), then schedules one
 * ActionRunnable (action 17) on the main looper, replacing any runnable still pending.
 */
package app.ads.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import app.runnable.ActionRunnable;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final InterstitialAdController host;
    public final Activity activity;
    public DialogShowListener(InterstitialAdController host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }
    @Override
    public final void onShow(DialogInterface dialog) {
        host.controlProgress(0);
        host.dialogDismissed = true;
        long remaining = System.currentTimeMillis();
        try {
            // Removing the old runnable first keeps two scheduled actions from both running for
            // the same controller.
            if (host.handler != null && host.settings != null) {
                host.handler.removeCallbacks(host.settings);
                host.handler = null;
                host.settings = null;
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // With Math.random() = 0.5, the delay is 2500 + 1000 = 3500 ms when at most 3500 ms have
        // passed since remaining, and 300 + 350 = 650 ms otherwise.
        host.handler = new Handler(Looper.getMainLooper());
        host.settings = new ActionRunnable(17, host, activity);
        // Run the action after a randomized delay
        host.handler.postDelayed(host.settings, (System.currentTimeMillis() - remaining) > 3500 ? (int) (300 + Math.random() * (700 + 1)) : (int) (2500 + Math.random() * (2000 + 1)));
    }
}
