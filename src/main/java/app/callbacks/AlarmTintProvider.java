/*
 * Serves AlarmActivity in two roles. As an activity-result callback it resets the alarm when the
 * result code is 2021. As a Lottie value callback it returns a SRC_ATOP colour filter chosen by
 * kind. Only getValue reads kind.
 */
package app.callbacks;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.AlarmActivity;

public final class AlarmTintProvider implements ActivityResultCallback, SimpleLottieValueCallback {
    // Selects which colour filter getValue() builds
    public final int kind;
    public final AlarmActivity activity;

    public AlarmTintProvider(AlarmActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        var result = (ActivityResult) o;
        int i = AlarmActivity.DEFAULT_MODE;
        var activity = this.activity;

        try {
            // Only code 2021 triggers the reset; every other code leaves the alarm as it is. An
            // exception thrown by the reset is caught, so the callback returns normally.
            if (result.getResultCode() == 2021) {
                activity.resetAlarm();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public Object getValue(LottieFrameInfo frameInfo) {
        var activity = this.activity;
        switch (kind) {
            // Kind 1 tints with the activity's accentColor, read again each time a frame asks;
            // every other kind uses the cardview background colour resource.
            case 1:
                int defaultMode = AlarmActivity.DEFAULT_MODE;
                return new PorterDuffColorFilter(activity.accentColor, PorterDuff.Mode.SRC_ATOP);
            default:
                int mode = AlarmActivity.DEFAULT_MODE;
                return new PorterDuffColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.cardview_background_color), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
