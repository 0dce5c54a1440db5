package app.listeners;

import android.animation.Animator;

/**
 * Kind 3: animator listener on the rating dialog's intro animation (page 0, added by
 * ScreenPagerAdapter). The page's buttons are live from the start, so its events need no action.
 */
public final class ClickListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
