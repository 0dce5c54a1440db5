package app.callbacks;

import android.animation.Animator;

import com.torrenex.batterychargealarm.activity.AlarmActivity;
import com.torrenex.batterychargealarm.service.BatteryAppService;

/**
 * Animator listener of AlarmActivity's Lottie views. Kind 0 is the top (blinking) view and kind 1
 * the bottom view of the ringing state: when their repeats end while the alarm is still ringing
 * and not reset, they play again. Kind 2 is the reset animation, which stays on its last frame.
 */
public final class AnimationListener implements Animator.AnimatorListener {
    public final AlarmActivity activity;
    public final int kind;

    public AnimationListener(AlarmActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (activity.isReset || !BatteryAppService.alarmRinging || activity.isFinishing()) return;
        switch (kind) {
            case 0:
                if (activity.topAnimation != null) activity.topAnimation.playAnimation();
                break;
            case 1:
                if (activity.bottomAnimation != null) activity.bottomAnimation.playAnimation();
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
