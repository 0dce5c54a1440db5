package app.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Tap on a SwitchFullView; the listener decides the switch state.
 */
public interface AnnoClickListener {
    void onAnnoToggled(View view, SwitchCompat sw);
}
