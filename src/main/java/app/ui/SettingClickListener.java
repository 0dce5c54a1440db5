package app.ui;

import android.view.View;

/**
 * Click on the self icon of an ImageFullView; the tapped view is passed.
 */
public interface SettingClickListener {
    void onClick(View v);
}
