/*
 * Keeps a HideViewOnScrollBehavior's hideInProgress or showInProgress flag in step with one view's
 * animation and sets the view's visibility at the right moment. The flag for the tracked direction
 * is set when the animation starts and cleared when it ends or is cancelled. A cancel also calls
 * the behavior's matching cancel hook.
 */
package app.ads.dialog;

import android.animation.Animator;
import android.view.View;

import com.torrenex.batterychargealarm.flow.define.HideViewOnScrollBehavior;

// Mode 0 tracks the hide animation, any other mode the show animation.
public final class VisibilityAnimatorListener implements Animator.AnimatorListener {

    public final int mode;
    public final HideViewOnScrollBehavior behavior;
    public final View view;

    public VisibilityAnimatorListener(HideViewOnScrollBehavior behavior, View view, int mode) {
        this.mode = mode;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0: {
                HideViewOnScrollBehavior behavior = this.behavior;
                behavior.hideInProgress = false;
                behavior.onHideCancelled(view);
                return;
            }
            default: {
                HideViewOnScrollBehavior behavior = this.behavior;
                behavior.showInProgress = false;
                behavior.onShowCancelled(view);
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                behavior.hideInProgress = false;
                // 4 is View.INVISIBLE, applied only after the hide completes so the view stays
                // drawn while it animates out.
                view.setVisibility(4);
                return;
            default:
                behavior.showInProgress = false;
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                behavior.hideInProgress = true;
                return;
            default:
                behavior.showInProgress = true;
                // 0 is View.VISIBLE, set at the start so the view is drawn during the whole show
                // animation.
                view.setVisibility(0);
                return;
        }
    }
}
