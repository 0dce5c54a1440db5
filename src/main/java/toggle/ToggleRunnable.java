package toggle;

import androidx.preference.Preference;

/**
 * Click handler chosen by kind. Kind 12: a header preference that shows or hides its two
 * switch preferences; expanded starts as given and flips on each click.
 */
public final class ToggleRunnable implements Preference.OnPreferenceClickListener {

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
