/*
 * Static helpers for alarm settings: finding a default ringtone that resolves to a content row,
 * checking that a stored custom ringtone path exists on disk, testing biometric availability, and
 * formatting millisecond durations as h:mm:ss, plus fixed value tables. The ringtone and duration
 * helpers catch exceptions and return null or "Na" instead of throwing.
 */
package app.alerts;

import androidx.core.content.ContextCompat;

import androidx.biometric.BiometricManager;


import app.dialogs.SettingsPrefs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.util.Locale;

public abstract class RingtoneUtil {
    /**
     * The tables differ in length (ten multipliers, eleven alpha steps from 0.0 to 1.0, and five,
     * eight, three or six other entries), so an index must stay within its own table.
     */
    public static final double[] ringtoneMultipliers = new double[] {0.3, 0.6, 1.0, 1.4, 1.8, 2.5, 3.7, 5.3, 7.0, 10.0};
    public static final float[] alphaSteps = new float[]{0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f};
    public static final int[] timeoutOptions = {5, 10, 15, 20, 25};
    public static final int[] durationOptions = {5, 10, 15, 20, 25};
    public static final int[] delayOptions = {5, 10, 15, 20, 25};
    public static final int[] levelOptions = {30, 33, 36, 39, 41, 44, 47, 50};
    public static final int[] countOptions = {1, 2, 3};
    public static final int[] offsetOptions = {0, 2, 4, 6, 8, 10};
    public static final String[] speedLabels = {"Very Slow", "Slow", "Normal", "Fast", "Very Fast"};
    public static final String[] levelLabels = {"Very Low", "Low", "Normal", "High", "Very High"};
    public static final float[] ratioOptions = {0.1f, 0.5f, 1.0f, 1.5f, 2.0f};

    /**
     * Tries the user's actual default ringtone first and falls back to the system
     * DEFAULT_RINGTONE_URI alias; a URI counts only if a query returns at least one row, and any
     * exception yields null.
     */
    public static Uri getDefaultRingtoneUri(Context context) {
        try {
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
            if (uri != null) {
                Cursor query = context.getContentResolver().query(uri, null, null, null, null);
                boolean defaultRingtonePresent = query != null && query.moveToFirst();
                if (query != null) {
                    query.close();
                }
                if (defaultRingtonePresent) {
                    return uri;
                }
            }
            Cursor cursor = context.getContentResolver().query(Settings.System.DEFAULT_RINGTONE_URI, null, null, null, null);
            boolean defaultRingtonePresent = cursor != null && cursor.moveToFirst();
            if (cursor != null) {
                cursor.close();
            }
            if (defaultRingtonePresent) {
                return Settings.System.DEFAULT_RINGTONE_URI;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isCustomRingtoneValid(Context context, SettingsPrefs globalPreferences) {

        // From API 33 (TIRAMISU) the audio permission is READ_MEDIA_AUDIO, below it
        // READ_EXTERNAL_STORAGE; without it the file is never checked.
        String readPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
                            if (ContextCompat.checkSelfPermission(context, readPermission) == PackageManager.PERMISSION_GRANTED) {
                                // The preference is read as a plain file path, with "NA" as the
                                // path when the key is absent.
                                File file = new File(globalPreferences.preferences.getString("CustomRingtoneUri", "NA"));
                                return file.exists();
                            }
                            return false;
    }

    public static boolean isNotCharging(Context context) {
        // Both SDK branches ask the same biometric manager, and only status 0 (BIOMETRIC_SUCCESS)
        // counts.
        int status = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? BiometricManager.from(context).canAuthenticate()
                : BiometricManager.from(context).canAuthenticate();
        return status == 0;
    }

    public static String formatDuration(long duration) {

        try{
            // Integer division to seconds drops any fraction: 3,725,000 ms is 3725 s, giving 1
            // hour, 2 minutes, 5 seconds and "1:02:05"; hours never wrap, so 90,000 s gives
            // "25:00:00".
            long hours = (duration / 1000) / 3600;
            long minutes = ((duration / 1000) / 60) % 60;
            long seconds = (duration / 1000) % 60;

            // Anything below 1000 ms, including zero and negatives, gives "Na".
            if ((duration / 1000) <= 0){
                return "Na";
            }
            else {
                return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
            }
        }
        catch(Exception e){
            return "Na";
        }

    }
}
