package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torrenex.batterychargealarm.flow.view.OverlayDrawable;

/**
 * Repeats one ring of the tour's pulse: kind 0 the outer ring, kind 1 the inner ring. Each end
 * counts a cycle and starts the ring again while the drawable is running.
 */
public final class PulseAnimatorListener extends AnimatorListenerAdapter {
    public final OverlayDrawable drawable;
    public final int kind;

    public PulseAnimatorListener(OverlayDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!drawable.running) {
            return;
        }
        if (kind == 0) {
            drawable.cycleCount++;
            drawable.outerAnimatorSet.start();
        } else {
            drawable.innerAnimatorSet.start();
        }
    }
}
