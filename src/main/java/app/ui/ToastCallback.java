package app.ui;

import android.widget.Toast;

/**
 * Toast callback (API 30+) that CustomToast moves from the previously shown toast to the new one.
 * It needs no action of its own.
 */
public final class ToastCallback extends Toast.Callback {
}
