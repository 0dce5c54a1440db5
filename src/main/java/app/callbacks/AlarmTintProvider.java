package app.callbacks;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import app.compat.ColorCompat;
import app.provider.ValueProvider;
import app.result.ResultCallback;
import app.result.ResultValue;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.AlarmActivity;

/**
 * Serves as both an activity-result callback and a colour-filter source. Kind only changes what
 * getValue() builds; onResult ignores it.
 */
public final class AlarmTintProvider implements ResultCallback, ValueProvider {
    // Selects which colour filter getValue() builds
    public final int kind;
    public final AlarmActivity activity;

    public AlarmTintProvider(AlarmActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        var result = (ResultValue) o;
        int i = AlarmActivity.DEFAULT_MODE;
        var activity = this.activity;

        try {
            // Only result code 2021 resets the alarm. Any other code, or an exception from the
            // reset, leaves the activity as it was.
            if (result.resultCode == 2021) {
                activity.resetAlarm();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public Object getValue() {
        var activity = this.activity;
        // Kind 1 tints with the activity's own tintColor. Every other kind falls back to the card
        // background colour.
        switch (kind) {
            case 1:
                int defaultMode = AlarmActivity.DEFAULT_MODE;
                return new PorterDuffColorFilter(activity.tintColor, PorterDuff.Mode.SRC_ATOP);
            default:
                int mode = AlarmActivity.DEFAULT_MODE;
                return new PorterDuffColorFilter(ColorCompat.getColor(activity.getApplicationContext(), R.color.cardview_background_color), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
