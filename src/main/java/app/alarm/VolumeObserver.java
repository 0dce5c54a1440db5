/*
 * Watches system settings and reacts to volume changes for BatteryAppService, with behaviour
 * picked by mode. Mode 0 holds the alarm stream at the configured volume, or at maximum once
 * alarmVolInc has escalated it. Other modes treat a change in the media volume, away from the
 * speech volume, as a request to stop the announcement.
 */
package app.alarm;

import android.database.ContentObserver;
import android.media.AudioManager;

import com.torrenex.batterychargealarm.service.BatteryAppService;

public final class VolumeObserver extends ContentObserver {
    public final int mode;
    public final BatteryAppService service;

    public VolumeObserver(BatteryAppService context, int mode) {
        super(null);
        this.mode = mode;
        this.service = context;
    }

    @Override
    public final void onChange(boolean arg10) {
        switch (mode) {

            // alarm stream volume
            case 0: {
                super.onChange(arg10);
                BatteryAppService context = this.service;
                if (context.audioManager != null) {
                    try {
                        AudioManager audioManager = context.audioManager;
                        // Outcome by setting: if incVol is on and ringerSilenced is set, the
                        // volume goes to maximum. Otherwise it goes back to the configured alarm
                        // volume unless ChangeVol is on, which leaves the user's change in place.
                        if (!context.preferences.sharedPreferences.getBoolean("incVol", false) || !context.ringerSilenced) {
                            if (!context.preferences.sharedPreferences.getBoolean("ChangeVol", false)) {
                                context.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, context.preferences.getAlarmVolume(), 0);
                            }
                        } else {
                            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
                return;
            }

            // media stream volume
            default: {
                super.onChange(arg10);
                BatteryAppService context = this.service;
                // SpeechProgressListener set the media volume to alarmStep, so a different value
                // means a volume key was pressed. That stops the alarm if none is ringing, or else
                // only drops the listeners.
                if (context.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != context.alarmStep) {
                    if (!BatteryAppService.alarmRinging) {
                        BatteryAppService.stopAlarm(context);
                    } else {
                        context.unregisterListeners();
                    }
                }
                return;
            }
        }
    }
}
