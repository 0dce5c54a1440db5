/*
 * Long-click handler that opens MainActivity's switch settings: mode 0 passes 1 to
 * openSwitchSettings and every other mode passes 2.
 */
package app.callbacks;

import android.view.View;

import com.torrenex.batterychargealarm.activity.MainActivity;

public final class MainLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainLongClickListener(MainActivity mainActivity, int number) {
        this.mode = number;
        this.activity = mainActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MainActivity listener = this.activity;
        switch (this.mode) {
            // Both cases return true, marking the long click as consumed, so the view's normal
            // click does not also run on release.
            case 0:
                int default_flag = MainActivity.DEFAULT_FLAG;
                listener.openSwitchSettings(1);
                return true;
            default:
                int default_id2 = MainActivity.DEFAULT_FLAG;
                listener.openSwitchSettings(2);
                return true;
        }
    }
}
