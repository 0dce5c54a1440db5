// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage (Firebase is not served here).
// Built from the message Bundle as FCM delivers it: "gcm.notification.*" keys form the notification.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

/**
 * Offers only getNotification(), unlike the Firebase RemoteMessage, which also has getData() and
 * getFrom(); its Notification likewise lacks the Firebase getIcon(), getSound() and
 * getChannelId().
 */
public class RemoteMessage {
    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        if (notification == null && bundle.getString("gcm.notification.title") != null
                || notification == null && bundle.getString("gcm.notification.body") != null
                || notification == null && bundle.getString("gcm.n.e") != null) {
            notification = new Notification(bundle);
        }
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        Notification(Bundle bundle) {
            this.title = bundle.getString("gcm.notification.title");
            this.body = bundle.getString("gcm.notification.body");
            this.imageUrl = bundle.getString("gcm.notification.image");
        }

        public String getTitle() { return title; }

        public String getBody() { return body; }

        public Uri getImageUrl() { return imageUrl == null ? null : Uri.parse(imageUrl); }
    }
}
