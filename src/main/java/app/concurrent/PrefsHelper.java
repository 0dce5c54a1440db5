package app.concurrent;

import android.content.SharedPreferences;

/**
 * The app's own one-line preference writers: each call takes a fresh editor, puts one value
 * and applies it.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, SharedPreferences prefs, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Shared outlined arithmetic (used by model.KeyRecord): (base + text.hashCode()) * multiplier. */
    public static int hashCombine(int base, int multiplier, String text) {
        return (base + text.hashCode()) * multiplier;
    }

    /** Shared outlined arithmetic (used by animation.LookupInterpolator): (end - start) * fraction + offset. */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    // Outlined message builder used by BatteryAppService's announcements: prefix, number, suffix.
    public static String buildMessage(StringBuilder prefix, int value, String suffix) {
        prefix.append(value);
        prefix.append(suffix);
        return prefix.toString();
    }
}
