/*
 * Shows the lucky wheel balance from preferences in a toast, reading it at click time. Action 0
 * reports the spin count, and any other action reports the coin count.
 */
package app.billing;

import android.view.View;

import app.ui.CustomToast;

public final class BalanceClickListener implements View.OnClickListener {
	public final int action;
	public final LuckyWheelDialog rewardFragment;
	public BalanceClickListener(LuckyWheelDialog fragment, int action) {
		this.action = action;
		this.rewardFragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				CustomToast.showToast(false, rewardFragment.context, "You have "
						+ rewardFragment.prefs.getLuckySpin()
						+ " spin(s) left! Don't worry you can get more spins by " +
						"tapping and watching AD", 1, 5);
				break;
			default:
				CustomToast.showToast(false, rewardFragment.context, "You have "
						+ rewardFragment.prefs.getLuckyCoin()
						+ " coin(s) left! Don't worry you can get more spins by " +
						"tapping and watching AD", 1, 5);
				break;
		}
	}
}
