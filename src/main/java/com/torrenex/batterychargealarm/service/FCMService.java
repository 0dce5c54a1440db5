/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * notification that opens the main screen. Messages without a notification part are ignored, and
 * new registration tokens are not handled. When the payload has an image URL, the image is
 * downloaded inside the message callback and shown as both the large icon and the expanded big
 * picture. Every notification is posted under id 1, so each new one replaces the previous one.
 */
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

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.MainActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.google.firebase.messaging.RemoteMessage;

public class FCMService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {}

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Data-only messages have no notification part and produce nothing.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String notificationTitle = remoteMessage.getNotification().getTitle();
        String notificationBody = remoteMessage.getNotification().getBody();

        String notificationImage = null;
        Uri notificationIconUri = null;

        try {
            // The image URL is optional; without it, notificationIconUri stays null and the
            // picture step is skipped.
            notificationImage = remoteMessage.getNotification().getImageUrl() == null ? null : remoteMessage.getNotification().getImageUrl().toString();
            if (notificationImage != null){
                notificationIconUri = Uri.parse(notificationImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notification channels are required from Android 8.0. Creating a channel whose id already
        // exists does not reset the importance the user may have changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel("HEADS_UP_NOTIFICATION",
                    "Heads Up Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);

            getSystemService(NotificationManager.class).createNotificationChannel(channel);

        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_IMMUTABLE; a tap opens MainActivity in a new task.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                0, intent, PendingIntent.FLAG_IMMUTABLE);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FCMService.this, "HEADS_UP_NOTIFICATION");
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setContentText(notificationBody);
        notificationBuilder.setSmallIcon(R.drawable.ic_baseline_battery_std_24);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(alarmSound);
        notificationBuilder.setContentIntent(pendingIntent);

        if (notificationIconUri != null){
            try {
                Bitmap notificationBitmap = null;
                String httpsURL = String.valueOf(notificationIconUri);
                try {
                    // Blocking download. FirebaseMessagingService calls onMessageReceived off the
                    // main thread, so network access is allowed here.
                    URL url = new URL(httpsURL);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    // try-with-resources closes the stream and the finally block disconnects, even
                    // when decoding fails.
                    try (InputStream input = connection.getInputStream()) {
                        notificationBitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    // On a failed download the bitmap stays null, and the large icon and
                    // big-picture style are still applied with null.
                    e.printStackTrace();
                }

                //Set notification bitmap
                notificationBuilder.setLargeIcon(notificationBitmap);
                //Set Big Picture
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.bigPicture(notificationBitmap);
                notificationBuilder.setStyle(style);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(FCMService.this);
        // Tag null and id 1: a later message replaces this notification instead of adding another.
        Notification notification = notificationBuilder.build();
        // NotificationManagerCompat hands notifications that ask for the side channel to its side
        // channel manager and posts the others directly.
        notificationManager.notify(null, 1, notification);

    }

}
