/*
 * Completion listener for the preview player that does nothing when a sound ends; the next preview
 * resets the player.
 */
package app.settings.listeners;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {/*ignore*/}
}
