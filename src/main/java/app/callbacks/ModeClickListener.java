package app.callbacks;

import android.view.View;

import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.PinActivity;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

/**
 * Every case, including the default, ends in the same call with 3. Modes 0 to 2 only read a static
 * constant first, so the mode value never changes what a click does.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final g4.j snackbar;

    public ModeClickListener(g4.j listener, int number) {
        this.mode = number;
        this.snackbar = listener;
    }

    @Override
    public final void onClick(View view) {
        g4.j listener = this.snackbar;
        // Every mode dismisses the snackbar the same way.
        switch (this.mode) {
            case 0:
                int default_flag = MainActivity.DEFAULT_FLAG;
                listener.b(3);
                return;
            case 1:
                int default_id = PinActivity.DEFAULT_ID;
                listener.b(3);
                return;
            case 2:
                int default_id2 = IntroActivity.DEFAULT_FLAG;
                listener.b(3);
                return;
            case 3:
                listener.b(3);
                return;
            case 4:
                listener.b(3);
                return;
            case 5:
                listener.b(3);
                return;
            case 6:
                listener.b(3);
                return;
            case 7:
                listener.b(3);
                return;
            case 8:
                listener.b(3);
                return;
            case 9:
                listener.b(3);
                return;
            case 10:
                listener.b(3);
                return;
            case 11:
                listener.b(3);
                return;
            default:
                listener.b(3);
                return;
        }
    }
}
