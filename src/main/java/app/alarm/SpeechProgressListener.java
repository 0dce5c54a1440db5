/*
 * Handles speech playback for the battery announcement and changes the media stream and listeners
 * around it. When synthesis begins, it saves the current media volume, applies the speech volume
 * and registers the enabled stop detectors. When speech is done it removes them and restores the
 * volume; on error or stop it only restores the volume. It reaches the service through
 * owner.target, which must be a ServiceStartTask.
 */
package app.alarm;

import app.settings.listeners.TtsInitListener;

import android.hardware.Sensor;
import android.provider.Settings;
import android.speech.tts.UtteranceProgressListener;

import com.torrenex.batterychargealarm.service.BatteryAppService;

public final class SpeechProgressListener extends UtteranceProgressListener {
    public final TtsInitListener owner;

    public SpeechProgressListener(TtsInitListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onBeginSynthesis(String utteranceId, int sampleRateInHz, int audioFormat, int channelCount) {
        TtsInitListener owner = this.owner;
        // The service is reached through the owning TtsInitListener's target, cast to
        // ServiceStartTask.
        BatteryAppService context = ((ServiceStartTask) owner.target).service;
        // Stream 3 is STREAM_MUSIC. Its volume is saved in alarmMode so that every ending callback
        // can put it back.
        context.alarmMode = context.audioManager.getStreamVolume(3);
        ServiceStartTask task = (ServiceStartTask) owner.target;
        context = task.service;
        // alarmStep also serves as the reference value: the media-volume observer treats any other
        // volume as a key press.
        context.alarmStep = context.preferences.getSpeechVolume();
        context.audioManager.setStreamVolume(3, context.alarmStep, 0);
        // Clearing old registrations first keeps a listener from being registered twice.
        context.unregisterListeners();
        if (context.preferences.isShakeDetectionEnabled() || context.preferences.isFlipDetectionEnabled()
                || context.preferences.isVolumeKeyDetectionEnabled()) {
            if (context.preferences.isShakeDetectionEnabled()) {
                Sensor sensor = context.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (sensor != null) {
                    // proximityListener receives both accelerometer and gravity events; delay 3 is
                    // SENSOR_DELAY_NORMAL.
                    context.sensorManager.registerListener(context.proximityListener, sensor, 3);
                }
            }
            if (context.preferences.isFlipDetectionEnabled()) {
                Sensor sensor = context.sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                if (sensor != null) {
                    context.sensorManager.registerListener(context.proximityListener, sensor, 3);
                }
            }
            if (context.preferences.isVolumeKeyDetectionEnabled()) {
                // Watching all of Settings.System lets volume-key changes reach volumeObserver.
                context.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, context.volumeObserver);
            }
        }
        super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount);
    }

    @Override
    public final void onDone(String utteranceId) {
        TtsInitListener owner = this.owner;
        BatteryAppService context = ((ServiceStartTask) owner.target).service;
        boolean ringing = BatteryAppService.alarmRinging;
        // Detectors are only needed while speech plays, so they are removed before the volume is
        // restored.
        context.unregisterListeners();
        context = ((ServiceStartTask) owner.target).service;
        context.audioManager.setStreamVolume(3, context.alarmMode, 0);
    }

    @Override
    public final void onError(String utteranceId) {
        BatteryAppService context = ((ServiceStartTask) owner.target).service;
        context.audioManager.setStreamVolume(3, context.alarmMode, 0);
    }

    @Override
    public final void onStart(String utteranceId) {
    }

    @Override
    public final void onStop(String reference, boolean executed) {
        BatteryAppService context = ((ServiceStartTask) owner.target).service;
        context.audioManager.setStreamVolume(3, context.alarmMode, 0);
        super.onStop(reference, executed);
    }
}
