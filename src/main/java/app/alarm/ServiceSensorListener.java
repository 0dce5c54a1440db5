/*
 * Sensor callbacks for BatteryAppService, one listener per detector, chosen by the mode given at
 * construction. Mode 0 watches gravity and starts the alarm when the phone is turned face up. Mode
 * 1 looks for a shake, or a face-down gravity reading, and stops the alarm. Other modes track
 * changes in smoothed acceleration and start the alarm when a reading leaves a band fixed at
 * arming. Their state is kept in fields on the service, shared with whoever rearms the detectors.
 */
package app.alarm;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.alerts.RingtoneUtil;

import com.torrenex.batterychargealarm.service.BatteryAppService;

public final class ServiceSensorListener implements SensorEventListener {
    public final int mode;
    public final BatteryAppService service;

    public ServiceSensorListener(BatteryAppService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    private final void onFlipAccuracyChanged(Sensor sensor, int i2) {
    }

    private final void onShakeAccuracyChanged(Sensor sensor, int i2) {
    }

    private final void onMotionAccuracyChanged(Sensor sensor, int i2) {
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i2) {
        int n = this.mode;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        boolean motionMagnitude = false;
        BatteryAppService context = this.service;
        switch (mode) {
            // flip detection
            case 0: {
                boolean ringing = BatteryAppService.alarmRinging;
                if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                    motionMagnitude = event.values[2] < -9.316318f;
                    // torchEnabled holds the last face-down state, and only a change acts. Going
                    // from face down (true) to face up (false) starts the alarm.
                    if (motionMagnitude != context.torchEnabled) {
                        if (!motionMagnitude && !context.alertFlags[0]) {
                            context.alertFlags[0] = true;
                            BatteryAppService.lastBatteryLevel = 2;
                            BatteryAppService.startAlarm(context, true);
                        }
                        context.torchEnabled = motionMagnitude;
                    }
                }
                return;
            }

            // shake detection
            case 1: {
                long now = System.currentTimeMillis();
                // lastBatteryCheck changes only when a shake is detected, so readings in the next
                // second are ignored.
                if (now - context.lastBatteryCheck > 1000L) {
                    float[] values = event.values;
                    float x = values[0];
                    float y = values[1];
                    float z = values[2];
                    // Squared x and y parts. With z added, the test below uses the total
                    // magnitude: a phone at rest reads about 9.8, giving roughly 0, while 14.5
                    // gives 4.69 > 4.25 and stops the alarm.
                    double sumXY = Math.pow(y, 2.0) + Math.pow(x, 2.0);
                    // Flip detection sends gravity readings here: the screen facing down (z close
                    // to -g, as in mode 0) stops the announcement like a shake.
                    boolean facedDown = event.sensor.getType() == Sensor.TYPE_GRAVITY && z < -9.316318f;
                    // Deviation of the total acceleration from standard gravity.
                    if (facedDown || Math.sqrt(Math.pow(z, 2.0) + sumXY) - 9.806650161743164 > 4.25f) {
                        context.lastBatteryCheck = now;
                        BatteryAppService.stopAlarm(context);
                    }
                    // Listeners are dropped only while the alarm is ringing.
                    if (BatteryAppService.alarmRinging) {
                        context.unregisterListeners();
                    }
                }
                return;
            }

            // motion detection
            default: {
                boolean ringing = BatteryAppService.alarmRinging;
                // The sensitivity setting indexes ringtoneMultipliers and gives the band
                // half-width.
                double threshold = RingtoneUtil.ringtoneMultipliers[context.preferences.getMotionSensitivity().intValue()];
                float[] values = event.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                // prevAccelZ keeps the previous magnitude and prevAccelY the current one. Their
                // difference feeds a decaying sum in prevAccelX that keeps 0.9 of its old value.
                context.prevAccelZ = context.prevAccelY;
                context.prevAccelY = (float) Math.sqrt((x * x) + (y * y) + (z * z));
                float delta = context.prevAccelY - context.prevAccelZ;
                context.prevAccelX = (0.9f * context.prevAccelX) + delta;
                int samples = context.sampleCount;
                // The first five samples only warm up the sum, so that the band is set from a
                // settled value.
                if (samples < 5) {
                    context.sampleCount = samples + 1;
                } else if (Math.abs(context.prevAccelX) != Math.abs(9.80665f)) {
                    // The band is fixed once per arming, around the value at that moment. For
                    // example, 0.02 with threshold 0.5 gives [-0.48, 0.52].
                    if (context.motionReady) {
                        context.motionReady = false;
                        context.peakLevelA = context.prevAccelX - threshold;
                        context.peakLevelB = context.prevAccelX + threshold;
                    }
                    float smoothed = context.prevAccelX;
                    motionMagnitude = smoothed >= context.peakLevelA && smoothed <= context.peakLevelB;
                    // A reading outside the band, such as 0.9 above, starts the alarm unless the
                    // shared latch is already set.
                    if (!motionMagnitude && !context.alertFlags[0]) {
                        context.alertFlags[0] = true;
                        BatteryAppService.lastBatteryLevel = 1;
                        BatteryAppService.startAlarm(context, true);
                    }
                }
                return;
            }
        }
    }
}
