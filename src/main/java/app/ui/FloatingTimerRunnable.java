/*
 * Runnable posted for a FloatingTimerView, with the task chosen by mode. Mode 0 restores the
 * timer's opacity when it is fully transparent. The value comes from FlowUtil.alphaSteps at the
 * alpha level stored in prefs. Mode 1 snaps the timer to the nearer side edge of its parent and
 * keeps it inside vertically. It animates the move over 400 ms, records the target in lastX/lastY
 * and may post a ViewAlignRunnable. Other modes refresh the inner ring colour and label text,
 * based on whether the GreenCode application's adManager is enabled.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import app.dialogs.FlowUtil;
import app.runnables.ViewAlignRunnable;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.FloatingTimerView;
import com.torrenex.batterychargealarm.util.GreenCode;

public final class FloatingTimerRunnable implements Runnable {
    public final int mode;
    public final FloatingTimerView timer;

    public FloatingTimerRunnable(FloatingTimerView floatingTimerView, int i) {
        this.mode = i;
        this.timer = floatingTimerView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                FloatingTimerView floatingTimerView = this.timer;
                int i = FloatingTimerView.zeroValue;
                // Only a fully transparent timer is changed. The stored alpha level must be a
                // valid index into alphaSteps, or the array access throws.
                if (floatingTimerView.getAlpha() == 0.0f) {
                    floatingTimerView.setAlpha(FlowUtil.alphaSteps[floatingTimerView.prefs.getAlphaLevel().intValue()]);
                    return;
                }
                return;
            }
            case 1: {
                FloatingTimerView floatingTimerView = this.timer;
                int i = FloatingTimerView.zeroValue;
                View view = (View) floatingTimerView.getParent();
                float x = floatingTimerView.getX();
                float y = floatingTimerView.getY();
                // Snap to the nearer horizontal edge and keep the view inside the parent
                float x2 = x > ((float) (view.getWidth() - floatingTimerView.getWidth())) / 2.0f ? (float) ((view.getWidth() - floatingTimerView.getWidth()) - floatingTimerView.margin) : (float) floatingTimerView.margin;
                // Math.max turns any negative y into 0, so a view at or above the top lands at the
                // margin.
                if (y <= 0.0f) {
                    y = Math.max(0.0f, y) + floatingTimerView.margin;
                }
                // At or below the lowest position, y becomes the smaller of getBottom()−height and
                // height−viewHeight, minus the margin. For example, 1920 and 200 with margin 16
                // give 1704.
                if (y >= ((float) (view.getHeight() - floatingTimerView.getHeight()))) {
                    y = view.getBottom() - floatingTimerView.getHeight();
                    y = Math.min(view.getHeight() - floatingTimerView.getHeight(), y) - floatingTimerView.margin;
                }
                // The view is animated only when the snapped position differs. lastX/lastY store
                // the target at once, not the position during the animation.
                if (floatingTimerView.getX() != x2 || floatingTimerView.getY() != y) {
                    floatingTimerView.animate().x(x2).y(y).setDuration(400).start();
                    floatingTimerView.lastX = x2;
                    floatingTimerView.lastY = y;
                    // A ViewAlignRunnable (mode 2, with the timer passed twice plus the parent) is
                    // posted only when the parent contains a page_image view.
                    if (view.findViewById(R.id.page_image) != null) {
                        floatingTimerView.post(new ViewAlignRunnable(floatingTimerView, floatingTimerView, view, 2));
                        return;
                    }
                    return;
                }
                return;
            }

            default: {
                FloatingTimerView floatingTimerView = this.timer;
                int i = FloatingTimerView.zeroValue;
                // Nothing is updated while the timer is invisible or gone.
                if (floatingTimerView.getVisibility() == View.VISIBLE) {
                    // The application context must be a GreenCode instance, or the cast throws.
                    // Color.parseColor also throws on a malformed stored colour string.
                    GreenCode greenCode = (GreenCode) floatingTimerView.getContext().getApplicationContext();
                    if (greenCode.adManager.isEnabled()) {
                        floatingTimerView.innerRing.setIndicatorColor(Color.parseColor(floatingTimerView.prefs.getActiveRingColor()));
                        floatingTimerView.label.setText("AD");
                        return;
                    }
                    floatingTimerView.innerRing.setIndicatorColor(Color.parseColor(floatingTimerView.prefs.getRingColor()));
                    floatingTimerView.label.setText("AD\u00b0");
                }
            }
        }
    }

}
