/*
 * Single-method callback that hands a CompoundButton to whoever implements onChecked.
 */
package app.ui;

import android.widget.CompoundButton;

public interface CheckedListener {
    void onChecked(CompoundButton compoundButton);
}
