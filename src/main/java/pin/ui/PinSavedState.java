/*
 * Saves and restores view state that carries the PIN text, written as a string after the
 * superclass state in the parcel.
 */
package pin.ui;

import parcel.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class PinSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PinSavedState> CREATOR = new SavedStateCreator(17);
    public String text;

    public PinSavedState(Parcelable superState) {
        super(superState);
    }

    public PinSavedState(Parcel in) {
        super(in);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // writeString accepts null, so an unset text is written too.
        out.writeString(this.text);
    }
}
