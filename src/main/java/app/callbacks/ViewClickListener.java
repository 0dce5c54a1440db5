package app.callbacks;

import android.view.View;

import com.torrenex.batterychargealarm.activity.PinActivity;

/**
 * Click listener for a screen's own back icon. Kind 2 is PinActivity's back button, which goes
 * through the activity's back dispatcher, so the registered back callback decides the result.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final View view;

    public ViewClickListener(int kind, Object target, View view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2:
                ((PinActivity) target).getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
