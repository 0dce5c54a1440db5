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

    /** Writes one colour string (ActionClickListener kind 6 resets the battery colours with it). */
    public static void saveColor(String key, SharedPreferences prefs, String color) {
        prefs.edit().putString(key, color).apply();
    }

    // Outlined by R8 from library code merged into app.bridge2.Dispatcher: the gRPC frame logger's
    // direction name (0 inbound, else outbound) and Crashlytics' message concatenation.
    public static String describe(int direction) {
        return direction == 0 ? "INBOUND" : "OUTBOUND";
    }

    public static String format(String prefix, String value) {
        return prefix + value;
    }

    // The same writers under the other names callers use.

    public static void writeLong(SharedPreferences prefs, String key, long value) {
        putLong(prefs, key, value);
    }

    public static void writeString(String key, SharedPreferences prefs, String value) {
        putString(key, prefs, value);
    }
}
