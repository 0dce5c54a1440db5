package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import pin.ui.PinSavedState;

/** Parcelable.Creator chosen by kind. Kind 17 makes PinSavedState. */
public final class SavedStateCreator implements Parcelable.Creator {

    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 17:
            default:
                return new PinSavedState(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 17:
            default:
                return new PinSavedState[size];
        }
    }
}
