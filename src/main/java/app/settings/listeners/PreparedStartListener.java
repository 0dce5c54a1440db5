/*
 * Starts the preview player as soon as its asynchronous preparation reports that it is ready.
 */
package app.settings.listeners;

import android.media.MediaPlayer;

public final class PreparedStartListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
