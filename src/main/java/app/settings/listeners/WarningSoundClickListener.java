/*
 * Maps a button's index to a sound preview through the fragment's playPreviewSound. Any index
 * above 5 instead stops a preview that is playing and closes the warning-sound dialog.
 */
package app.settings.listeners;

import android.media.MediaPlayer;
import android.view.View;

public final class WarningSoundClickListener implements View.OnClickListener {

    public final int index;
    public final SettingsFragment fragment;

    public WarningSoundClickListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 2 are the low-battery sounds and 3 to 5 the temperature sounds, in the
        // order the buttons were given them when the dialog was built.
        switch (index) {
            case 0:
                fragment.playPreviewSound(view, "low_warning_0");
                break;
            case 1:
                fragment.playPreviewSound(view, "low_warning_1");
                break;
            case 2:
                fragment.playPreviewSound(view, "low_warning_2");
                break;
            case 3:
                fragment.playPreviewSound(view, "temp_warning_0");
                break;
            case 4:
                fragment.playPreviewSound(view, "temp_warning_1");
                break;
            case 5:
                fragment.playPreviewSound(view, "temp_warning_2");
                break;
            default:
                // stop a playing preview and close the dialog
                try {
                    MediaPlayer player = fragment.mediaPlayer;
                    // A player that exists but is not playing is left as is; once it is released,
                    // the field is set to null so nothing uses the released player again.
                    if (player != null && player.isPlaying()) {
                        fragment.mediaPlayer.stop();
                        fragment.mediaPlayer.reset();
                        fragment.mediaPlayer.release();
                        fragment.mediaPlayer = null;
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                // The dialog is dismissed even when stopping the player throws, because the catch
                // only swallows the error.
                fragment.warningSoundDialog.dismiss();
                break;
        }
    }
}
