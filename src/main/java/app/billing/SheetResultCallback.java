package app.billing;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the flow NotificationSheet starts through its launcher (the Play in-app update
 * screen). An accepted flow closes the sheet; a cancelled one leaves it open.
 */
public final class SheetResultCallback implements ActivityResultCallback {
    public final NotificationSheet sheet;

    public SheetResultCallback(NotificationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK && sheet.dialog != null) {
            sheet.dismiss();
        }
    }
}
