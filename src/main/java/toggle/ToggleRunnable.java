package toggle;

import androidx.preference.Preference;

/**
 * Click handler chosen by kind. Kind 12: a header preference that shows or hides its two
 * switch preferences; expanded starts as given and flips on each click.
 */
public final class ToggleRunnable implements Preference.OnPreferenceClickListener, app.ui.ViewCallback {

    public final int kind;
    public final Object first;
    public final Object second;
    public boolean expanded;

    public ToggleRunnable(int kind, Object first, Object second, boolean expanded) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.expanded = expanded;
    }

    // Kind 8 (ThemeSheetDialog): first = the sheet, second = its "same ripple" checkbox.
    public ToggleRunnable(int kind, Object first, Object second) {
        this(kind, first, second, false);
    }

    // Checkbox click, kind 8: flips AppRippleSame and shows the stored value on the checkbox.
    @Override
    public void onAnchorReady(android.view.View anchorView) {
        app.dialogs.SettingsPrefs prefs = ((app.billing.ThemeSheetDialog) first).prefs;
        app.concurrent.PrefsHelper.putBoolean(prefs.prefs, "AppRippleSame", !prefs.getAppRippleSame());
        ((com.torrenex.batterychargealarm.flow.view.CheckBoxFullView) second).setCheckBoxStatus(prefs.getAppRippleSame());
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 12:
            default:
                expanded = !expanded;
                ((Preference) first).setVisible(expanded);
                ((Preference) second).setVisible(expanded);
                return true;
        }
    }
}
