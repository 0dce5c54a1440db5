/*
 * Runs a delayed splash step chosen by kind: 0 only resets the logo, while any other value also
 * checks the OwnerStop preference. When that flag is set, the splash stays on screen and shows a
 * Snackbar whose Exit action closes the app through SplashClickListener kind 2. Otherwise the
 * splash moves on to the next screen.
 */
package app.listeners;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrenex.batterychargealarm.flow.activity.SplashActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Runnable for delayed splash screen actions.
 */
public final class DelayedStartTask implements Runnable {

    public final int kind;
    public final SplashActivity activity;

    public DelayedStartTask(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.resetLogo();
                break;

            default:
                activity.resetLogo();
                // MessageFetchCallback sets OwnerStop. A missing key reads as false, and
                // navigation then proceeds.
                if (activity.preferences.prefs.getBoolean("OwnerStop", false)) {
                    // If building or showing the Snackbar throws, the exception is discarded, and
                    // the splash neither navigates nor shows the bar.
                    try {
                        // A duration of -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until
                        // its action dismisses it.
                        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                                "App crashing, please install again from play store!", -2);
                        snackbar.setAction("Exit", new SplashClickListener(activity, snackbar, 2));
                        ViewGroup snackView = (ViewGroup) snackbar.getView();
                        // The bottom margin of the Snackbar view's first child is raised by 100
                        // pixels, which lifts the bar. The cast assumes FrameLayout params.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackView.getChildAt(0).getLayoutParams();
                        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                                layoutParams.rightMargin, layoutParams.bottomMargin + 100);
                        snackView.getChildAt(0).setLayoutParams(layoutParams);
                        snackbar.show();
                    } catch (Exception e) { e.getLocalizedMessage(); }
                } else {
                    activity.navigateNext();
                }
                break;
        }
    }
}
