/*
 * Runs as a foreground service that posts an ongoing warning notification and plays a one-shot
 * alarm sound. The warning is about high battery temperature, or about low battery when the start
 * intent has isLow set to true. Before playing, it saves the user's alarm-stream volume unless
 * that already equals the warning volume, then sets the stream to the warning volume; the sound
 * resource is chosen by a stored index. The notification offers a battery-settings action and a
 * dismiss action, both broadcast to AppBroadcastReceiver. Destroying the service or removing its
 * task stops the player through stopAlarm.
 */
package com.torrenex.batterychargealarm.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.graphics.drawable.IconCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.util.GreenCode;


import java.io.IOException;
import java.util.ArrayList;

import storage.PrefsManager;


import com.google.firebase.crashlytics.FirebaseCrashlytics;

import imaging.ImageUtils;

import playback.PlaybackCompletionListener;

public class ForeNotyService extends Service {

    public AudioManager audioManager;

    /**
     * Chooses between the low-battery and temperature texts, icon and sound. It keeps its previous
     * value when the intent cannot be read.
     */
    public boolean mIsLow = false;

    public PrefsManager prefs;

    public MediaPlayer mediaPlayer;

    /**
     * Set to 1 each time playback starts.
     */
    public int playState = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stops, resets and releases the player only while it is playing, then stops the service.
     * Player exceptions are logged, so stopSelf still runs.
     */
    public final void stopAlarm() {

        try {

            if (mediaPlayer != null){

                if (mediaPlayer.isPlaying()){
                    // Stop and Release the Media Player
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    // Cleared so a second call, from onDestroy after onTaskRemoved, skips the
                    // player.
                    mediaPlayer = null;

                }

            }

        } catch (Exception e){
            e.printStackTrace();
        }

        stopSelf();

    }

    @Override
    public void onCreate() {

        super.onCreate();

        final Boolean PRODUCTION = Boolean.valueOf(GreenCode.production);

    }

    @Override
    public void onDestroy() {

        stopAlarm();

        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // A null intent or null action throws here; the exception is only logged, and a normal
            // warning start follows.
            if (intent.getAction().equals("STOP_FOREGROUND_ACTION")) {
                // true removes the notification along with the foreground state. stopSelfResult
                // stops only if startId is the most recent start.
                stopForeground(true);
                stopSelfResult(startId);
                return START_NOT_STICKY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tags Crashlytics reports with this service as the current screen.
        FirebaseCrashlytics.getInstance().setCustomKey("screen_key", "ForeNotyService");

        prefs = new PrefsManager(this);

        try {

            mIsLow = intent.getBooleanExtra("isLow", false);

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Display The Notification
        String mTitle = "Battery Temperature Warning";
        String mSubTitle = "Try to Cool Down your Device";
        Bitmap large_icon = BitmapFactory.decodeResource(getResources(), R.drawable.noti_temp);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_MIN channel; on Android 8.0 and later the channel importance, not
            // setPriority, decides how intrusive the notification is.
            NotificationChannel foreNotyChannel = new NotificationChannel("ForeNotyService",
                    "Low Battery & Temperature Channel",
                    NotificationManager.IMPORTANCE_MIN);
            getSystemService(NotificationManager.class).createNotificationChannel(foreNotyChannel);
        }

        if (mIsLow) {

            large_icon = BitmapFactory.decodeResource(getResources(), R.drawable.noti_plug_out);
            mTitle = "Battery may run out soon";
            mSubTitle = "Plug the charger immediately";

        }

        // Both broadcast PendingIntents use request code 0 but different actions, so they stay
        // distinct.
        Intent batterySettings = new Intent(getApplicationContext(), AppBroadcastReceiver.class);
        batterySettings.setAction("ACTION_LOW_TEMP_NOTY_BATTERY");
        PendingIntent pendingBatteryIntent = PendingIntent.getBroadcast(this,
                0, batterySettings, PendingIntent.FLAG_IMMUTABLE);

        // Build 2 actions to show in the notification.
        Spanned str_battery = HtmlCompat.fromHtml("<font color=\""+
                        ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark) +
                        "\">" + "BATTERY SETTINGS" + "</font>",
                0);

        IconCompat batteryIcon = IconCompat.createWithResource(null, "", R.drawable.ic_baseline_battery_std_24);
        ArrayList<RemoteInput> batteryDataOnlyInputs = new ArrayList<>();
        ArrayList<RemoteInput> batteryTextInputs = new ArrayList<>();
        RemoteInput[] batteryDataOnlyArray = batteryDataOnlyInputs.isEmpty() ? null
                : batteryDataOnlyInputs.toArray(new RemoteInput[batteryDataOnlyInputs.size()]);
        RemoteInput[] batteryTextArray = batteryTextInputs.isEmpty() ? null
                : batteryTextInputs.toArray(new RemoteInput[batteryTextInputs.size()]);
        // Action.Builder's defaults: generated replies allowed, no semantic action, shows UI, not
        // contextual; empty input lists give no remote inputs.
        NotificationCompat.Action batterySettingsAction = new NotificationCompat.Action.Builder(batteryIcon, str_battery, pendingBatteryIntent).build();

        // The action labels are tinted by inserting the color int into an HTML font tag.
        Spanned str_dismiss = HtmlCompat.fromHtml("<font color=\""+
                        ContextCompat.getColor(getApplicationContext(), R.color.colorAccent) +
                        "\">" + "DISMISS" + "</font>",
                0);

        Intent stopAlarmIntent = new Intent(getApplicationContext(), AppBroadcastReceiver.class);
        stopAlarmIntent.setAction("ACTION_LOW_TEMP_NOTY");
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this,
                0, stopAlarmIntent, PendingIntent.FLAG_IMMUTABLE);

        // Build the dismiss action.
        IconCompat stopIcon = IconCompat.createWithResource(null, "", R.drawable.ic_baseline_stop_24);
        ArrayList<RemoteInput> dismissDataOnlyInputs = new ArrayList<>();
        ArrayList<RemoteInput> dismissTextInputs = new ArrayList<>();
        RemoteInput[] dismissDataOnlyArray = dismissDataOnlyInputs.isEmpty() ? null
                : dismissDataOnlyInputs.toArray(new RemoteInput[dismissDataOnlyInputs.size()]);
        RemoteInput[] dismissTextArray = dismissTextInputs.isEmpty() ? null
                : dismissTextInputs.toArray(new RemoteInput[dismissTextInputs.size()]);
        NotificationCompat.Action action2 = new NotificationCompat.Action.Builder(stopIcon, str_dismiss, pendingIntent2).build();

        SpannableString spannableTitle = new SpannableString(mTitle);
        // The red color spans the whole title.
        spannableTitle.setSpan(new ForegroundColorSpan(Color.RED),
                0, spannableTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Intent clickIntent = new Intent(ForeNotyService.this, MainActivity.class);
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT below it.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(ForeNotyService.this, 0,
                clickIntent,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S ?
                        PendingIntent.FLAG_UPDATE_CURRENT :
                        PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ForeNotyService");
        notificationBuilder.setContentTitle(spannableTitle);
        notificationBuilder.setContentText(mSubTitle);

        notificationBuilder.setSmallIcon(R.drawable.ic_baseline_battery_std_24);

        // Scales the icon to 48 dp in pixels. Example: density 2.75 gives (int) 132.0 = 132 px.
        notificationBuilder.setLargeIcon(ImageUtils.resizeBitmap(large_icon, (int) (48 * getResources().getDisplayMetrics().density)));

        // Open the Activity when user taps on the Notification
        notificationBuilder.setContentIntent(pendingNotificationIntent);

        notificationBuilder.setCategory("service");

        // Priority only affects Android versions before 8.0, where channels do not exist.
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        // Ongoing keeps the notification from being swiped away while the service is in the
        // foreground.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setAutoCancel(true);

        notificationBuilder.setShowWhen(true);

        notificationBuilder.addAction(batterySettingsAction);
        notificationBuilder.addAction(action2);

        // The service is promoted to the foreground under id 9030 before the sound setup, so a
        // failure there still leaves the notification shown.
        startForeground(9030, notificationBuilder.build());

        // begin the service "Prepare" phase for alarm sounds here

        try {

            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

            // Example: the user's alarm volume is 3 and the warning volume is 7, so 3 is saved and
            // the stream is set to 7. A second start while the stream is at 7 skips saving,
            // keeping 3.
            int mayBeAlarm = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

            // Remember the user's own alarm volume
            SharedPreferences.Editor editor = prefs.preferences.edit();
            // Skipped while the warning volume is already applied, so the user's volume is kept.
            if (mayBeAlarm != prefs.getWarningVolume()) {
                editor.putInt("UserAlarmVolume", mayBeAlarm);
                editor.apply();
            }

            // A player from an earlier start is stopped and released before it is replaced.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }

            mediaPlayer = new MediaPlayer();

            // Example: stored index 2 gives the raw resource named "temp_warning_2". getIdentifier
            // returns 0 when no such resource exists.
            int tempWarningIds = getResources().getIdentifier("temp_warning_"
                    + prefs.preferences.getInt("tempWarningSound", 0),
                    "raw", getPackageName());

            int id = tempWarningIds;

            if (mIsLow){

                id = getResources().getIdentifier("low_warning_" +
                        Integer.valueOf(prefs.preferences.getInt("lowWarningSound", 0)),
                        "raw", getPackageName());

            }

            try {

                // The android.resource URI addresses the raw resource by its numeric id. If this
                // fails, prepare or start later throws, the outer catch logs it, and no sound
                // plays.
                mediaPlayer.setDataSource(getApplicationContext(), Uri.parse("android.resource://" + getPackageName() + "/" + id));

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (mediaPlayer != null) {

                // Alarm usage routes the sound through the alarm stream whose volume is set below.
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_ALARM)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                mediaPlayer.setAudioAttributes(audioAttributes);

                try {
                    // Flags 0 change the volume without showing any volume UI. If the system
                    // refuses, the refusal is logged and playback continues at the current volume.
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                            prefs.getWarningVolume(),
                            0);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                // The sound plays once instead of looping.
                mediaPlayer.setLooping(false);

                try {
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mediaPlayer.start();
                playState = 1;

                try {
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(ForeNotyService.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The service is not restarted if the system kills it.

        return START_NOT_STICKY;

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // Swiping the app's task away stops the sound and the service.
        super.onTaskRemoved(rootIntent);

        stopAlarm();

    }

}
