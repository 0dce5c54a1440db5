package com.torrenex.batterychargealarm.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import c0.j_2;
import c0.l_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.MainActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ya.v_2;

/**
 * Turns each incoming Firebase message into a notification on the "HEADS_UP_NOTIFICATION" channel.
 */
public class FCMService extends FirebaseMessagingService {

    /**
     * New tokens are neither stored nor sent anywhere.
     */
    @Override
    public void d(String token) {}

    @Override
    public void c(v_2 remoteMessage) {

        String notificationTitle = remoteMessage.H().a;
        String notificationBody = remoteMessage.H().b;

        String notificationImage = null;
        Uri notificationIconUri = null;

        try {
            notificationImage = remoteMessage.H().c;
            // A message without an image gets no URI and no picture download.
            if (notificationImage != null){
                notificationIconUri = Uri.parse(notificationImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel("HEADS_UP_NOTIFICATION",
                    "Heads Up Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);

            // Re-creating an existing channel id does not change its importance, so later edits to
            // IMPORTANCE_DEFAULT won't reach installed channels.
            getSystemService(NotificationManager.class).createNotificationChannel(channel);

        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with the same intent, so every push shares one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                0, intent, PendingIntent.FLAG_IMMUTABLE);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        l_2 notificationBuilder = new l_2(FCMService.this, "HEADS_UP_NOTIFICATION");
        notificationBuilder.e(notificationTitle);
        notificationBuilder.d(notificationBody);
        notificationBuilder.u.icon = R.drawable.ic_baseline_battery_std_24;
        notificationBuilder.f(Notification.FLAG_AUTO_CANCEL, true);
        notificationBuilder.h(alarmSound);
        notificationBuilder.g = pendingIntent;

        if (notificationIconUri != null){
            try {
                Bitmap notificationBitmap = null;
                String httpsURL = String.valueOf(notificationIconUri);
                try {
                    // The download runs inline before posting. On any failure the bitmap stays
                    // null and the notification still shows, without a picture.
                    URL url = new URL(httpsURL);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    notificationBitmap = BitmapFactory.decodeStream(input);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Set notification bitmap
                notificationBuilder.g(notificationBitmap);
                //Set Big Picture
                j_2 style = new j_2();
                style.e = notificationBitmap;
                notificationBuilder.i(style);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        NotificationManagerCompat notificationManager = new NotificationManagerCompat(FCMService.this);
        Notification notification = notificationBuilder.b();
        Bundle extras = notification.extras;

        // Notifications that ask for the side channel are handed to the side channel manager
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotificationManagerCompat.NotifyTask notifyTask =
                    new NotificationManagerCompat.NotifyTask(getPackageName(), 1, null, notification);
            synchronized (NotificationManagerCompat.f) {
                if (NotificationManagerCompat.g == null) {
                    NotificationManagerCompat.g =
                            new NotificationManagerCompat.SideChannelManager(getApplicationContext());
                }
                NotificationManagerCompat.g.b.obtainMessage(0, notifyTask).sendToTarget();
            }
            notificationManager.b.cancel(null, 1);
        } else {
            notificationManager.b.notify(null, 1, notification);
        }

    }

}
