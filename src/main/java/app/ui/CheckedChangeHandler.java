/*
 * Checked-change listener holding a mode fixed at construction; its callback reads the mode and
 * has no further effect, and the three private toggle methods have empty bodies.
 */
package app.ui;

import android.widget.CompoundButton;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
	
	public final int mode;
	
	public CheckedChangeHandler(int mode) {
		this.mode = mode;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		int mode = this.mode;
	}
	
	private void onFirstToggle(CompoundButton compoundButton, boolean isChecked) {
    }
	
	private void onSecondToggle(CompoundButton compoundButton, boolean isChecked) {
    }
	
	private void onThirdToggle(CompoundButton compoundButton, boolean isChecked) {
    }
}
