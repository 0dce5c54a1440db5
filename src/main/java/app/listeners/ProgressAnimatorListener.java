package app.listeners;

import android.animation.Animator;

import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;

/**
 * Animator listener of the progress and Lottie animations; kind picks the owner. Kind 0
 * (OpenAdActivity): when the 13 s progress button has filled, it is enabled so the user can go on
 * to the main screen. Kinds 1 (InterstitialAdController, whose close button comes from its
 * countdown), 2 (PermissionHelpDialog), 4 (ConsentBottomSheet) and 5 (AnimationDialog) need no
 * action on these events.
 */
public final class ProgressAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    public ProgressAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                OpenAdActivity activity = (OpenAdActivity) target;
                if (!activity.progressButton.isEnabled()) {
                    activity.progressButton.setEnabled(true);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
