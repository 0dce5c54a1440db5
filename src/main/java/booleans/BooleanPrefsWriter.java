package booleans;

import android.content.SharedPreferences;

/** Writes one boolean through the given editor and applies it. */
public final class BooleanPrefsWriter {

    private BooleanPrefsWriter() {
    }

    public static void write(Boolean value, SharedPreferences.Editor editor, String key) {
        editor.putBoolean(key, value.booleanValue());
        editor.apply();
    }
}
