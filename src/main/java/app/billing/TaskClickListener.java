/*
 * Snackbar action for the lucky wheel dialog. Every action first dismisses the given snackbar.
 * Action 0 then closes the dialog, and any other action stores "LuckyTC" as true in the dialog's
 * preferences.
 */
package app.billing;

import com.google.android.material.snackbar.Snackbar;
import android.view.View;

public final class TaskClickListener implements View.OnClickListener {
	public final int action;
	public final LuckyWheelDialog rewardFragment;
	public final Snackbar task;
	public TaskClickListener(LuckyWheelDialog fragment, Snackbar task, int action) {
		this.action = action;
		this.rewardFragment = fragment;
		this.task = task;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				task.dismiss();
				rewardFragment.dismiss();
				break;
			default:
				task.dismiss();
				app.concurrent.PrefsHelper.putBoolean(rewardFragment.prefs.prefs, "LuckyTC", true);
				break;
		}
	}
}
