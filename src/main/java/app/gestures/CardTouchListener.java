package app.gestures;

import android.view.MotionEvent;
import android.view.View;

import com.torrenex.batterychargealarm.activity.MainActivity;

/**
 * Touch listener of the battery cards; kind picks the screen. Kind 2 hands the main screen's
 * background touches to its gesture detector (GestureListener kind 0).
 */
public final class CardTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public CardTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 2:
                return ((MainActivity) target).gestureDetector.onTouchEvent(event);
            default:
                return false;
        }
    }
}
