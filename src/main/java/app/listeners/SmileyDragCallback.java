package app.listeners;

import app.billing.RatingDialogFragment;

import com.torrenex.batterychargealarm.flow.library.smileyrating.SmileyRating;

/**
 * Kind 6: drag on the rating dialog's smiley row. Starting a drag stops the demo countdown so the
 * user's drag is not overwritten by it.
 */
public final class SmileyDragCallback implements SmileyRating.OnSmileyDragListener {
    public final int kind;
    public final RatingDialogFragment dialogFragment;

    public SmileyDragCallback(RatingDialogFragment dialogFragment, int kind) {
        this.kind = kind;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onDragStarted() {
        if (dialogFragment.timerActive) {
            dialogFragment.countdownTimer.cancel();
            dialogFragment.countdownTimer.onFinish();
        }
    }

    @Override
    public final void onDragEnded() {
    }
}
