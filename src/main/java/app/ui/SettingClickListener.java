package app.ui;

import android.view.View;

/**
 * Click on the self icon of an ImageFullView; the tapped view is passed. Implementers define the
 * click as onClick or as onSectionClick; callers use onClick or onSettingClicked. All four names
 * are the same click.
 */
public interface SettingClickListener {
    default void onClick(View v) {
        onSectionClick(v);
    }

    default void onSectionClick(View v) {
        onClick(v);
    }

    default void onSettingClicked(View v) {
        onClick(v);
    }
}
