package integers;

import android.content.SharedPreferences;

/** Writes one int through the given editor and applies it. */
public final class IntPrefsWriter {

    private IntPrefsWriter() {
    }

    public static void write(Integer value, SharedPreferences.Editor editor, String key) {
        editor.putInt(key, value.intValue());
        editor.apply();
    }
}
