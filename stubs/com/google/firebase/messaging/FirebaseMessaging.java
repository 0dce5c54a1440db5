// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (Firebase is not served here).
// No push registration exists here; it only keeps the auto-init flag and hands out a local stand-in token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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

    public synchronized boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public Task<String> getToken() {
        return Tasks.forResult("stand-in-fcm-token");
    }
}
