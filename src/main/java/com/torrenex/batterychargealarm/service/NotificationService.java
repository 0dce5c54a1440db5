/*
 * Shows the low-battery and temperature warning notifications and plays their alarm sounds.
 * onCreate builds the preferences, system managers and two minimum-importance channels. Each
 * onStartCommand then either posts a warning, when the intent has an "isLow" extra, or cancels
 * one, when it carries a dismiss action. Posting a warning saves the current alarm volume and
 * raises the alarm stream to the configured level. stopSound releases the player and puts that
 * saved volume back, and every dismiss path goes through it.
 */
package com.torrenex.batterychargealarm.service;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.alarm.RepeatSoundListener;
import app.dialogs.SettingsPrefs;
import app.settings.listeners.PreparedStartListener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.MainActivity;

public class NotificationService	extends Service	 {
	
	public static final String ACTION_BATTERY_NOTY_DISMISS = "ACTION_BATTERY_NOTY_DISMISS";
	public static final String ACTION_TEMP_NOTY_DISMISS = "ACTION_TEMP_NOTY_DISMISS";
	public static final String ACTION_NOTY_LOW_BATTERY = "ACTION_NOTY_LOW_BATTERY";
	public static final int BATTERY_NOTIFICATION_ID = 9010;
	public static final int TEMP_NOTIFICATION_ID = 9020;
	public static final int DEFAULT_CODE = 0;
	
	/**
	 * True when the last posted warning was a low-battery warning, false when it was a temperature
	 * warning.
	 */
	public boolean isLowBattery = false;
	
	public MediaPlayer mediaPlayer;
	public AudioManager audioManager;
	public NotificationManager notificationManager;
	public SettingsPrefs prefs;
	
	/**
	 * Set back to 1 each time a new warning sound is prepared.
	 */
	public int warningState = 1;
	
	// Alarm volume the user had before a warning forced it; -1 when there is none to restore.
	private int savedAlarmVolume = -1;
	
	@Override
	public final IBinder onBind (Intent intent) {
		return null;
	}
	
	@Override
	public final void onCreate() {
		super.onCreate();
		FirebaseCrashlytics.getInstance().log ("NotificationService");
		prefs = new SettingsPrefs (this, 1);
		notificationManager = (NotificationManager) getSystemService (NOTIFICATION_SERVICE);
		audioManager = (AudioManager) getSystemService (AUDIO_SERVICE);
		
		NotificationChannel notificationChannel = new NotificationChannel ("BatteryNotificationService", "Low Battery Channel", NotificationManager.IMPORTANCE_MIN);
		NotificationChannel notificationTempChannel = new NotificationChannel ("TemperatureNotificationService", "Temperature Channel", NotificationManager.IMPORTANCE_MIN);
		notificationManager.createNotificationChannel (notificationChannel);
		notificationManager.createNotificationChannel (notificationTempChannel);
	}
	
	@Override
	public final int onStartCommand (Intent intent, int flags, int startId) {
		// A null intent has no action or extras, so it is treated as a full shutdown: the sound is
		// stopped and both notifications are removed.
		if (intent == null) {
			stopSound();
			try {
				notificationManager.cancel (BATTERY_NOTIFICATION_ID);
			}
			catch (Exception e) {
				// not an issue
			}
			try {
				notificationManager.cancel (TEMP_NOTIFICATION_ID);
			}
			catch (Exception e) {
				// not an issue
			}
			return START_NOT_STICKY;
		}
		
		Log.d ("onStartCommand", "intent " + (intent.getAction() != null && intent.getAction().equals("STOP_FOREGROUND_ACTION")) + "/" + intent.hasExtra("isLow"));
		
		if (intent.getAction() != null && intent.getAction().equals (ACTION_BATTERY_NOTY_DISMISS)) {
			stopSound();
			try {
				notificationManager.cancel (BATTERY_NOTIFICATION_ID);
			}
			catch (Exception e) {
				// not an issue
			}
		}
		
		else if (intent.getAction() != null && intent.getAction().equals (ACTION_TEMP_NOTY_DISMISS)) {
			stopSound();
			try {
				notificationManager.cancel (TEMP_NOTIFICATION_ID);
			}
			catch (Exception e) {
				// not an issue
			}
		}
		
		else if (intent.hasExtra ("isLow")) {
			// The boolean extra picks the warning kind: true gives the battery notification, ID
			// and channel, and false gives the temperature ones.
			isLowBattery = intent.getBooleanExtra ("isLow", false);
			String title, message, actionText;
			Bitmap largeIcon = BitmapFactory.decodeResource (getResources(), R.drawable.ic_battery_alert_green_18);
			if (isLowBattery) {
				largeIcon = BitmapFactory.decodeResource (getResources(), R.drawable.ic_battery_alert_gray_18);
				title = "Battery may run out soon!";
				message = "Plug-in the charger immediately";
				actionText = "Charge now";
			}
			else {
				title = "Battery Temperature Warning";
				message = "Try to cool down your Device";
				actionText = "Cool down";
			}
			
			Intent openSettingsIntent = new Intent (getApplicationContext(), AppBroadcastReceiver.class);
			openSettingsIntent.setAction (ACTION_NOTY_LOW_BATTERY);
			// This and the dismiss intent below share request code 0 but carry different actions,
			// so the system keeps them as separate PendingIntents rather than merging them.
			PendingIntent pendingIntent = PendingIntent.getBroadcast (this, DEFAULT_CODE, openSettingsIntent, PendingIntent.FLAG_IMMUTABLE);
			NotificationCompat.Action actionButton = new NotificationCompat.Action (R.drawable.ic_battery_saver_grey900_18,	"Battery Saver", pendingIntent);
			
			Intent pi = new Intent (getApplicationContext(), AppBroadcastReceiver.class);
			// The Dismiss button sends back the action that matches this warning, so it cancels
			// only its own notification ID.
			pi.setAction (isLowBattery ? ACTION_BATTERY_NOTY_DISMISS : ACTION_TEMP_NOTY_DISMISS);
			PendingIntent deletePendingIntent = PendingIntent.getBroadcast (this, DEFAULT_CODE, pi, PendingIntent.FLAG_IMMUTABLE);
			NotificationCompat.Action deleteButton = new NotificationCompat.Action (R.drawable.ic_close_window_24,	"Dismiss", deletePendingIntent);
			
			SpannableString titleSpannableSB = new SpannableString (title);
			titleSpannableSB.setSpan(new ForegroundColorSpan (Color.RED), 0 , titleSpannableSB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			Intent notifyIntent = new Intent (this, MainActivity.class);
			// Android 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE is used there
			// and FLAG_UPDATE_CURRENT on older versions.
			PendingIntent ncPendingIntent = PendingIntent.getActivity (this, DEFAULT_CODE, notifyIntent, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
			
			// Separate channels and notification IDs let a battery warning and a temperature
			// warning be shown at the same time.
			NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder (this, isLowBattery ? "BatteryNotificationService" : "TemperatureNotificationService");
			notifBuilder.setContentTitle (titleSpannableSB);
			notifBuilder.setContentText (message);
			notifBuilder.setSubText (actionText);
			notifBuilder.setSmallIcon (R.drawable.ic_battery_saver_grey900_18);
			
			// scale the large icon to 48dp, keeping its aspect ratio
			int largeIconSize = (int) (getResources().getDisplayMetrics().density * 48.0F);
			Bitmap scaledLargeIcon;
			// The size is 0 only when density times 48 is below 1; no icon is then set.
			if (largeIconSize == 0) {
				scaledLargeIcon = null;
			}
			else {
				float size = largeIconSize;
				// The smaller ratio keeps the whole bitmap inside the square. At density 2.0 the
				// target is 96 px, so a 72x48 bitmap gets scale min(96/72, 96/48) = 1.333 and
				// becomes 96x64.
				float scale = Math.min (size / largeIcon.getWidth(), size / largeIcon.getHeight());
				Matrix matrix = new Matrix();
				matrix.postScale (scale, scale);
				scaledLargeIcon = Bitmap.createBitmap (largeIcon, 0, 0, largeIcon.getWidth(), largeIcon.getHeight(), matrix, true);
			}
			notifBuilder.setLargeIcon (scaledLargeIcon);
			notifBuilder.setContentIntent (ncPendingIntent);
			notifBuilder.setCategory ("service");
			notifBuilder.setVisibility (NotificationCompat.VISIBILITY_PUBLIC);
			// The notification is ongoing and not auto-cancelled, so only the Dismiss action or an
			// explicit cancel removes it.
			notifBuilder.setOngoing (true);
			// Reposting under the same ID updates the notification without alerting again.
			notifBuilder.setOnlyAlertOnce (true);
			notifBuilder.setAutoCancel (false);
			notifBuilder.setShowWhen (true);
			notifBuilder.addAction (deleteButton);
			if (isLowBattery)
			notifBuilder.addAction (actionButton);
			Notification notification = notifBuilder.build();
			notificationManager.notify (isLowBattery ? BATTERY_NOTIFICATION_ID :TEMP_NOTIFICATION_ID, notification);
			
			try {
				int currentVolume = audioManager.getStreamVolume (AudioManager.STREAM_ALARM);
				// The volume in effect before this warning is kept so stopSound can restore it.
				savedAlarmVolume = currentVolume;
				// A player left from an earlier warning is stopped and released first, so two
				// sounds never overlap.
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
				}
				mediaPlayer = new MediaPlayer();
				Uri soundPath = null;
				if (isLowBattery) {
					// Preference value 0 selects the first sound and 1 the second; any other value
					// falls to the third.
					switch (prefs.prefs.getInt ("lowWarningSound", 0)) {
						case 0:
							soundPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.warning_sound);
							break;
						case 1:
							soundPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.warning_sound_2);
							break;
						default:
							soundPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.warning_sound_3);
							break;
					}
				}
				
				else {
					switch (prefs.prefs.getInt ("tempWarningSound", 0)) {
						case 0:
							soundPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.temperature_warning_sound);
							break;
						case 1:
							soundPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.temperature_warning_sound_2);
							break;
						default:
							soundPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.temperature_warning_sound_3);
							break;
					}
				}
				
				if (mediaPlayer != null) {
					AudioAttributes audioAttributes = new AudioAttributes.Builder()
						.setLegacyStreamType (AudioManager.STREAM_ALARM)
						.setUsage (AudioAttributes.USAGE_ALARM)
						.setContentType (AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.build();
					mediaPlayer.setAudioAttributes (audioAttributes);
					
					// The alarm stream is forced to the "warningSoundLevel" preference, 10 when
					// unset, until stopSound restores it.
					audioManager.setStreamVolume (AudioManager.STREAM_ALARM, prefs.prefs.getInt ("warningSoundLevel", Integer.parseInt ("10")), 0);
					
					mediaPlayer.setDataSource (getApplicationContext(), soundPath == null ? Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep) : soundPath);
					mediaPlayer.setLooping (false);
					// prepareAsync returns before the source is ready, so this method starts
					// nothing itself and leaves playback to the prepared listener.
					mediaPlayer.prepareAsync();
					mediaPlayer.setOnPreparedListener (new PreparedStartListener());
					warningState = 1;
					try {
						// The listener gets the volume read before it was forced, not the warning
						// level.
						mediaPlayer.setOnCompletionListener (new RepeatSoundListener (this, currentVolume));
					}
					catch (Exception e) {
						e.getLocalizedMessage();
					}
				}
			}
			catch (Exception e) {
				e.getLocalizedMessage();
			}
		}
		return START_NOT_STICKY;
	}
	
	@Override
	public final void onTaskRemoved (Intent rootIntent) {
		super.onTaskRemoved (rootIntent);
		// Swiping the app from recents silences any warning sound that is playing.
		stopSound();
	}
	
	/**
	 * Stops the player if it is playing, then releases it and restores the user's alarm volume.
	 */
	public final void stopSound() {
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					// reset runs only after a stop; release below runs whether or not the player
					// was playing.
					mediaPlayer.reset();
				}
				mediaPlayer.release();
				mediaPlayer = null;
				// The saved volume is restored only while a player exists. Resetting it to -1
				// keeps a later call from restoring it a second time.
				if (savedAlarmVolume >= 0) {
					audioManager.setStreamVolume (AudioManager.STREAM_ALARM, savedAlarmVolume, 0);
					savedAlarmVolume = -1;
				}
			}
		}
		catch (Exception e) {
			e.getLocalizedMessage();
		}
	}
}
