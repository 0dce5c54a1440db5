package app.actions;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.flow.activity.SplashActivity;

/**
 * Click listener for a snackbar's own views. Kind 4 is the bell icon of the splash screen's
 * notification prompt: it closes the prompt without changing any setting and lets the splash go
 * on to its next screen, as the prompt's two buttons do.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Snackbar snackbar;

    public SnackbarActionListener(int kind, Object host, Snackbar snackbar) {
        this.kind = kind;
        this.host = host;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                snackbar.dismiss();
                ((SplashActivity) host).navigateNext();
                break;
        }
    }
}
