/*
 * Runs the ringing alarm as a foreground service and shows a high-priority ongoing notification
 * whose tap opens AlarmActivity. Each start registers the notification channel on API 26 and
 * above. It then builds an inbox-style notification listing the entries of
 * BatteryAppService.alarmEvents, numbered from 1, with "Alarm revoked" as the last line. It
 * promotes itself to the foreground under a fixed id. The list is read only when the service is
 * started, so later events appear only after another start.
 */
package com.torrenex.batterychargealarm.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.AlarmActivity;

import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import imaging.ImageUtils;

public class NotyTheftAlarmService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
 public int onStartCommand(Intent intent, int flags, int startId) {
     // Tags crash reports with this service's class name.
     FirebaseCrashlytics.getInstance().setCustomKey("screen_key", NotyTheftAlarmService.class.getSimpleName());
     getSharedPreferences("simzbatteryprefs", MODE_PRIVATE);
     // channel id, name and description
     String chan1 = "NotyTheftAlarmService";
     String chan1_name = "Battery Alert Channel";
     String chan1_desc = "Alert List";
     String notyTitle = getString(R.string.app_name) + " is Ringing";
     String notyContent = "Tap here to stop the alarm";
     NotificationManager mManager;
     // Reusing one fixed id makes each start replace the same notification instead of adding
     // another.
     int NOTIFICATION_ID = 4862;
     Intent i = new Intent(this, AlarmActivity.class);
     // set up the notification channel for the ringing alarm
     if (android.os.Build.VERSION.SDK_INT >= 26) {

         NotificationChannel notificationChan = new NotificationChannel(chan1, chan1_name, NotificationManager.IMPORTANCE_HIGH);
         notificationChan.setDescription(chan1_desc);
         notificationChan.enableLights(true);
         notificationChan.setLightColor(Color.RED);
         // Waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
         notificationChan.setVibrationPattern(new long[]{0, 1000, 500, 1000});
         notificationChan.enableVibration(true);
         mManager = (NotificationManager) getSystemService(NotificationManager.class);
         mManager.createNotificationChannel(notificationChan);
     }
     // The immutable flag stops the holder of this PendingIntent from changing the wrapped intent.
     PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder =
             new NotificationCompat.Builder(this, chan1);
        notificationBuilder.setContentTitle(notyTitle);
        notificationBuilder.setContentText(notyContent);
        notificationBuilder.setSmallIcon(R.drawable.ic_baseline_battery_std_24);
        // Scales the bell image to 36 dp in pixels, so a density of 3.0 gives 3.0 * 36 = 108 px.
        notificationBuilder.setLargeIcon(ImageUtils.resizeBitmap(BitmapFactory.decodeResource(this.getResources(),R.drawable.bell_noty),(int) (getResources().getDisplayMetrics().density * 36)));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setCategory("service");
        // Priority 1 is high priority, which governs how the notification alerts below API 26,
        // where channel importance does not apply.
        notificationBuilder.setPriority(1);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setShowWhen(true);

     List<String> names = BatteryAppService.alarmEvents;
     NotificationCompat.InboxStyle style =
             new NotificationCompat.InboxStyle();
     style.setBigContentTitle(
             getString(R.string.app_name) + " is Ringing");
     // setSummaryText also marks the summary as set.
     style.setSummaryText(
             "Tap to Stop");

     // For example, names ["A", "B"] become "1) A" and "2) B". An empty list skips this block and
     // leaves only "Alarm revoked".
     String[] events = new String[names.size()];
     if (names.size() > 0) {
         for (int i1 = 0; i1 < names.size(); i1++) {
             events[i1] = (i1 + 1) + ") " + names.get(i1);
         }
         final int count = events.length;
         for (int event1 = 0; event1 < count; event1++) {
             final String str = events[event1];
             if (str != null) {
                 style.addLine(str);
             }
         }
     }
     style.addLine("Alarm revoked");


     notificationBuilder.setStyle(style);


     startForeground(NOTIFICATION_ID, notificationBuilder.build());

// do not auto restart
     return START_NOT_STICKY;
 }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }
}
