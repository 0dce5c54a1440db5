// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseReference (Firebase is not served here).
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }
}
