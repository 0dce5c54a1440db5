/*
 * One-second countdown with two uses, chosen by constructor. Mode 0 waits the given time for an
 * InterstitialAdController, then reveals its close button and makes a still-showing dialog
 * non-cancelable. Mode 1 runs five seconds for a RatingDialogFragment. Each tick steps ratingStep,
 * raises the smiley rating and swaps the animation, and the end resets ratingStep and timerActive.
 */
package app.ads.dialog;

import android.os.CountDownTimer;
import android.view.View;

import app.billing.RatingDialogFragment;

import com.torrenex.batterychargealarm.flow.library.smileyrating.SmileyRating;

public final class RatingCountdownTimer extends CountDownTimer {
    public final int mode;
    public final Object target;
    /**
     * remaining is the total duration in ms. Ticks do nothing in this mode, so only onFinish has
     * an effect.
     */
    public RatingCountdownTimer(InterstitialAdController host, long remaining) {
        super(remaining, 1000L);
        this.mode = 0;
        this.target = host;
    }
    public RatingCountdownTimer(RatingDialogFragment billingManager) {
        super(5000L, 1000L);
        this.mode = 1;
        this.target = billingManager;
    }
    @Override
    public final void onFinish() {
        switch (mode) {
            case 0 -> {
                try {
                    // The showing check skips the change if the dialog was closed or dropped
                    // before time ran out.
                    if (((InterstitialAdController) target).dialog != null && ((InterstitialAdController) target).dialog.isShowing()) {
                        ((InterstitialAdController) target).closeButton.setVisibility(View.VISIBLE);
                        ((InterstitialAdController) target).dialog.setCancelable(false);
                        ((InterstitialAdController) target).dialog.setCanceledOnTouchOutside(false);
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
            // ratingStep goes back to zero, so a later timer starts again from rating 1.
            default -> {
                ((RatingDialogFragment) target).ratingStep = 0;
                ((RatingDialogFragment) target).timerActive = false;
            }
        }
    }
    @Override
    public final void onTick(long remaining) {
        switch (mode) {
            case 0 -> {
            }
            default -> {
                ((RatingDialogFragment) target).timerActive = true;
                // If either view is null, the timer is cancelled and onFinish is called at once,
                // resetting the fragment's state.
                if (((RatingDialogFragment) target).smileyRating != null && ((RatingDialogFragment) target).animationView != null) {
                    RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) target;
                    // Each tick adds one, so ticks 1 to 5 give ratings 1 to 5, each with its own
                    // animation. A step above 5 keeps the last rating and animation and only
                    // replays.
                    ratingDialogFragment.ratingStep++;
                    if (ratingDialogFragment.ratingStep <= 5) {
                        SmileyRating smileyRating = ((RatingDialogFragment) target).smileyRating;
                        smileyRating.setRating(ratingDialogFragment.ratingStep, true);
                    }
                    switch (((RatingDialogFragment) target).ratingStep) {
                        case 1 -> ((RatingDialogFragment) target).animationView.setAnimation(2131886111);
                        case 2 -> ((RatingDialogFragment) target).animationView.setAnimation(2131886118);
                        case 3 -> ((RatingDialogFragment) target).animationView.setAnimation(2131886113);
                        case 4 -> ((RatingDialogFragment) target).animationView.setAnimation(2131886115);
                        case 5 -> ((RatingDialogFragment) target).animationView.setAnimation(2131886116);
                        default -> {
                        }
                    }
                    ((RatingDialogFragment) target).playAnimation(1, true);
                    return;
                }
                ((RatingDialogFragment) target).countdownTimer.cancel();
                ((RatingDialogFragment) target).countdownTimer.onFinish();
            }
        }
    }
    private void tickDelay(long j) {
    }
}
