package prefutil;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/** Looks a preference up by the string resource that holds its key. */
public final class IntPrefsWriter {

    private IntPrefsWriter() {
    }

    public static Preference findPref(PreferenceFragmentCompat fragment, int keyResId) {
        return fragment.findPreference(fragment.getString(keyResId));
    }
}
