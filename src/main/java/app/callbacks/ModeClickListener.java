/*
 * Click handler that dismisses the Snackbar passed at construction. Cases 0 to 2 also read a
 * static constant from MainActivity, PinActivity or IntroActivity into a local before dismissing.
 */
package app.callbacks;

import com.google.android.material.snackbar.Snackbar;
import android.view.View;

import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.PinActivity;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

public final class ModeClickListener implements View.OnClickListener {
    /**
     * Any int is accepted: values 0 to 11 have their own cases, and anything else reaches default,
     * which ends the same way.
     */
    public final int mode;
    /**
     * The instance dismissed on each click; it is set once at construction and never replaced, so
     * repeated clicks call dismiss on the same snackbar.
     */
    public final Snackbar snackbar;

    public ModeClickListener(Snackbar listener, int number) {
        this.mode = number;
        this.snackbar = listener;
    }

    @Override
    public final void onClick(View view) {
        Snackbar listener = this.snackbar;
        // Every mode dismisses the snackbar the same way.
        switch (this.mode) {
            case 0:
                int default_flag = MainActivity.DEFAULT_FLAG;
                listener.dismiss();
                return;
            case 1:
                int default_id = PinActivity.DEFAULT_ID;
                listener.dismiss();
                return;
            case 2:
                int default_id2 = IntroActivity.DEFAULT_FLAG;
                listener.dismiss();
                return;
            case 3:
                listener.dismiss();
                return;
            case 4:
                listener.dismiss();
                return;
            case 5:
                listener.dismiss();
                return;
            case 6:
                listener.dismiss();
                return;
            case 7:
                listener.dismiss();
                return;
            case 8:
                listener.dismiss();
                return;
            case 9:
                listener.dismiss();
                return;
            case 10:
                listener.dismiss();
                return;
            case 11:
                listener.dismiss();
                return;
            default:
                listener.dismiss();
                return;
        }
    }
}
