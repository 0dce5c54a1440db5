package playback;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.torrenex.batterychargealarm.service.ForeNotyService;

/**
 * End of the legacy ForeNotyService warning sound: the alarm volume goes back to the user's own
 * level stored as "UserAlarmVolume" when the sound started, and playState drops to 0.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ForeNotyService service;

    public PlaybackCompletionListener(ForeNotyService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        service.playState = 0;
        try {
            int userVolume = service.prefs.preferences.getInt("UserAlarmVolume", service.audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
            service.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, userVolume, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
