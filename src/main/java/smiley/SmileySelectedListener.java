package smiley;

import app.billing.RatingDialogFragment;
import app.listeners.ScreenPagerAdapter;
import app.rating.SmileyLevel;

import com.torrenex.batterychargealarm.flow.library.smileyrating.SmileyRating;

/**
 * Smiley choice on the rating page of RatingDialogFragment (target: its ScreenPagerAdapter; kind:
 * the page). The user's choice stops the demo countdown, marks the rating positive for GOOD and
 * GREAT, and updates the button text and animation for that face.
 */
public final class SmileySelectedListener implements SmileyRating.OnSmileySelectedListener {
    public final int kind;
    public final Object target;

    public SmileySelectedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSmileySelected(SmileyLevel level) {
        RatingDialogFragment dialogFragment = (RatingDialogFragment) ((ScreenPagerAdapter) target).target;
        if (dialogFragment.timerActive) {
            dialogFragment.countdownTimer.cancel();
            dialogFragment.countdownTimer.onFinish();
        }
        dialogFragment.isPositive = level.ordinal() >= SmileyLevel.GOOD.ordinal();
        RatingDialogFragment.updateSmiley(dialogFragment, level);
        dialogFragment.playAnimation(kind, true);
    }
}
