package app.handlers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Click listener of a floating button; kind picks the role. Kind 1 is the cancel button of
 * PinActivity's options sheet (PinOptionsClickListener mode 0): target is the flag array the sheet
 * shares with its hint listeners and PinSnackbarCallback, data the sheet's snackbar. The cancel is
 * a plain close, so the flag is left as it is (true) and the callback refocuses the PIN input.
 */
public final class FabClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;
    public final boolean flag;

    public FabClickListener(int kind, Object target, Object data, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
            default:
                ((Snackbar) data).dismiss();
                break;
        }
    }
}
