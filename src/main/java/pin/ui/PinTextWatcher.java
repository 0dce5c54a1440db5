/*
 * After each edit of the hidden input, copies each typed character into the matching cell of the
 * PinView, or maskText in its place when that is non-empty, and blanks the cells past the typed
 * length. While the input has focus it also sets which cells look selected, and it triggers the
 * activity's key vibration through the change listener.
 */
package pin.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.bridge2.MultiTypeHandler;

import com.torrenex.batterychargealarm.activity.PinActivity;
import com.torrenex.batterychargealarm.library.pinview.PinView;

public final class PinTextWatcher implements TextWatcher {
    public final PinView pinView;

    public PinTextWatcher(PinView pinView) {
        this.pinView = pinView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int length = s.length();
        for (int i = 0; i < this.pinView.pinLength; i++) {
            if (s.length() > i) {
                String pinCharacter = String.valueOf(s.charAt(i));
                TextView pinCellView = ((TextView) this.pinView.getChildAt(i));
                if (this.pinView.maskText != null && !this.pinView.maskText.isEmpty()) {
                    pinCharacter = this.pinView.maskText;
                }
                pinCellView.setText(pinCharacter);
            } else {
                ((TextView) this.pinView.getChildAt(i)).setText("");
            }
            if (this.pinView.editText.hasFocus()) {
                View pinCellView = this.pinView.getChildAt(i);
                // mode 1 selects every cell, mode 2 only the cell at the cursor (or the last one when full)
                boolean selected = true;
                // Mode 1 selects every cell and other modes none. With pinLength 4 in mode 2, two
                // typed characters select only cell 2; four typed characters never match i, so the
                // last-cell clause selects cell 3.
                if (this.pinView.selectionMode != 1 && (this.pinView.selectionMode != 2 || (i != length && (i != this.pinView.pinLength - 1 || length != this.pinView.pinLength)))) {
                    selected = false;
                }
                pinCellView.setSelected(selected);
            }
        }
        PinChangeListener changeListener = this.pinView.changeListener;
        if (changeListener != null) {
            // The cast requires the change listener to be a MultiTypeHandler whose target is a
            // PinActivity.
            PinActivity.vibrateKey((PinActivity) ((MultiTypeHandler) changeListener).target);
        }
        if (length == this.pinView.pinLength) {
            PinHolder drawableOwner = this.pinView.completeListener;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
