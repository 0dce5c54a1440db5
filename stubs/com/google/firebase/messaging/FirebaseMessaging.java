// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (Firebase is not served here).
// No push registration exists here; it only keeps the auto-init flag.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private boolean autoInitEnabled = true;

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public synchronized void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
