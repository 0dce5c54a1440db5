/*
 * Handles long presses on the color settings screen. Kinds 0 to 2 apply preview state 0, 1 or 2 on
 * the fragment. Kind 3 tints the compound drawables of the five labels with the saved icon color,
 * and kind 4 sets their text color to the saved text color. Any other kind refreshes every
 * ColorUpdater registered for an activity. The target is cast per kind, so it must be a
 * ColorSettingsFragment for kinds 0 to 4 and a ColorUpdater otherwise.
 */
package app.settings.listeners;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.ColorUpdater;
import app.ui.ColorUpdaterRegistry;

public final class ColorOptionsLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public ColorOptionsLongClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                ((ColorSettingsFragment) target).applyState(0);
                return true;
            case 1:
                ((ColorSettingsFragment) target).applyState(1);
                return true;
            case 2:
                ((ColorSettingsFragment) target).applyState(2);
                return true;
            case 3: {
                ColorSettingsFragment fragment = (ColorSettingsFragment) target;
                // Color.parseColor throws IllegalArgumentException if the stored string is not a
                // valid color such as "#FF0000". One ColorStateList is shared by all five labels.
                ColorStateList iconColorState = ColorStateList.valueOf(Color.parseColor(fragment.colorPrefs.getIconUIColor()));
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(fragment.labelOne, iconColorState);
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(fragment.labelTwo, iconColorState);
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(fragment.labelThree, iconColorState);
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(fragment.labelFour, iconColorState);
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(fragment.labelFive, iconColorState);
                return true;
            }
            case 4: {
                ColorSettingsFragment fragment = (ColorSettingsFragment) target;
                ColorStateList tempColorState = ColorStateList.valueOf(Color.parseColor(fragment.colorPrefs.getTextUiColor()));
                fragment.labelOne.setTextColor(tempColorState);
                fragment.labelTwo.setTextColor(tempColorState);
                fragment.labelThree.setTextColor(tempColorState);
                fragment.labelFour.setTextColor(tempColorState);
                fragment.labelFive.setTextColor(tempColorState);
                return true;
            }
        }
        // Reached only for kinds outside 0 to 4; nothing is refreshed while the activity is
        // finishing.
        Activity activity = ((ColorUpdater) target).activity;
        if (!activity.isFinishing()) {
            List<ColorUpdater> toUpdate;
            // Copy the activity's registered updaters under the registry lock
            synchronized (ColorUpdaterRegistry.class) {
                Collection<ColorUpdater> registered = (Collection<ColorUpdater>) ColorUpdaterRegistry.updaters.get(activity);
                if (registered == null) {
                    toUpdate = null;
                } else {
                    // The copy lets update run outside the lock, so an updater that changes the
                    // registry during update does not alter the list being looped.
                    toUpdate = new ArrayList<>(registered);
                }
            }
            // A null or empty list means no updater is registered for this activity, and nothing
            // runs.
            if (toUpdate != null && !toUpdate.isEmpty()) {
                for (ColorUpdater colorUpdater : toUpdate) {
                    colorUpdater.update();
                }
            }
        }
        // Always returns true, which consumes the long press so no click follows it.
        return true;
    }
}
