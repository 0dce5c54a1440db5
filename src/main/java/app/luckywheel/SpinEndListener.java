/*
 * When this spin animation ends, the wheel's isRotating flag is cleared, its rotation is reset to
 * zero and it is handed to rotateTo with the stored index and offset and false; onAnimationStart
 * sets the flag to bracket the animation.
 */
package app.luckywheel;

import android.animation.Animator;

import com.torrenex.batterychargealarm.flow.library.lucywheel.PielView;

public final class SpinEndListener implements Animator.AnimatorListener {
    public final int index;
    public final int offset;
    public final PielView wheel;

    public SpinEndListener(PielView wheel, int index, int offset) {
        this.wheel = wheel;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.wheel.isRotating = false;
        // Zeroing first means rotateTo is called from a known angle rather than from wherever this
        // animation stopped.
        this.wheel.setRotation(0.0f);
        this.wheel.rotateTo(index, offset, false);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.wheel.isRotating = true;
    }
}
