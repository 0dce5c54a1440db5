package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;

/**
 * Update listener of the progress animators; kind picks the owner. Kind 1 (OpenAdActivity, 13 s
 * progress button): the title shows the whole seconds left until the button fills. Kinds 3
 * (InterstitialAdController) and 4 (ConsentBottomSheet) have their progress drawn by the animated
 * view itself and need no update.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ProgressUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 1: {
                OpenAdActivity activity = (OpenAdActivity) target;
                long left = Math.max(0L, animator.getDuration() - animator.getCurrentPlayTime());
                activity.countdownText.setVisibility(View.VISIBLE);
                activity.countdownText.setText(String.valueOf((left + 999L) / 1000L));
                return;
            }
            default:
                return;
        }
    }
}
