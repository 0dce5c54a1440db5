/*
 * Snackbar callback keyed by a kind code; for every kind, including 0, both onShown and
 * onDismissed do nothing.
 */
package app.billing;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class TaskCallback extends BaseTransientBottomBar.BaseCallback {
	public final int kind;
	public TaskCallback(int result) {
		super();
		this.kind = result;
	}

	@Override
	public final void onDismissed(Object task, int event) {
		switch (kind) {
			case 0:
				break;
		}
	}

	@Override
	public final void onShown(Object task) {
		switch (kind) {
			case 0:
				break;
		}
	}
}
