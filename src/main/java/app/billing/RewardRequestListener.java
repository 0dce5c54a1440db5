/*
 * Reports NotificationSheet outcomes as toasts: any activity result shows one message, and a task
 * failure shows another with a different final argument. Neither the result value nor the
 * exception is examined.
 */
package app.billing;

import app.ui.CustomToast;

import androidx.activity.result.ActivityResultCallback;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.Random;

public final class RewardRequestListener implements ActivityResultCallback, OnFailureListener {

    public final NotificationSheet sheet;

    public RewardRequestListener(final NotificationSheet notificationSheet) {
        this.sheet = notificationSheet;
    }

    @Override
    public void onActivityResult(final Object o) {
        Random random = NotificationSheet.random;

        CustomToast.showToast(false, this.sheet.context, this.sheet.getString(2131952468), 1, 3);
    }

    @Override
    public void onFailure(final Exception ex) {
        CustomToast.showToast(false, this.sheet.context, this.sheet.getString(2131952471), 1, 4);
    }

}
