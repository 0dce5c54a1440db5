/*
 * Replays an alarm sound a set number of times, then puts the alarm stream back to the volume it
 * was given. MediaPlayer calls onCompletion after each play. The running play count is kept in the
 * service's warningState field, so this listener and the service share it.
 */
package app.alarm;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.torrenex.batterychargealarm.service.NotificationService;

public final class RepeatSoundListener implements MediaPlayer.OnCompletionListener {
    public final NotificationService service;
    public final int streamVolume;
    public final int repeatCount;

    public RepeatSoundListener(NotificationService service, int volume) {
        this.service = service;
        this.streamVolume = volume;
        // Read once here, so a changed RepeatSound setting only reaches listeners created
        // afterwards.
        this.repeatCount = service.prefs.prefs.getInt("RepeatSound", 1);
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int streamVolume = this.streamVolume;
        NotificationService notificationService = this.service;
        int repeatCount = this.repeatCount;
        if (repeatCount > 1) {
            // With RepeatSound 3 and warningState at 1, the first two completions restart playback
            // (warningState goes 2, then 3). The third resets warningState to 1 and restores the
            // volume.
            if (notificationService.warningState < repeatCount) {
                notificationService.warningState++;
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            } else {
                notificationService.warningState = 1;
                notificationService.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, streamVolume, 0);
            }
        } else {
            notificationService.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, streamVolume, 0);
        }
    }
}
