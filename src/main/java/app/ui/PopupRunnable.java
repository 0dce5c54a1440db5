/*
 * Refreshes the popup's bound views for the current step through state.bindings.refreshViews. The
 * step is read from the popup of the PopupClickListener held as the task's target. Mode 0 passes
 * false, and every other mode passes true.
 */
package app.ui;

import app.runner.TaskRunnable;

public final class PopupRunnable implements Runnable {
    public final int mode;
    public final TaskRunnable task;
    public final PopupState state;

    public PopupRunnable(TaskRunnable taskRunnable, PopupState popupState, int i) {
        this.mode = i;
        this.task = taskRunnable;
        this.state = popupState;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                TaskRunnable taskRunnable = this.task;
                // task.target must be a PopupClickListener, or the cast throws ClassCastException.
                this.state.bindings.refreshViews(((PopupClickListener) taskRunnable.target).popup.currentStep, false);
                return;
            }
            default: {
                TaskRunnable taskRunnable = this.task;
                this.state.bindings.refreshViews(((PopupClickListener) taskRunnable.target).popup.currentStep, true);
            }
        }
    }
}
