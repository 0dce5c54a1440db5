// Stand-in for Firebase Realtime Database's com.google.firebase.database.FirebaseDatabase (Firebase is not served here).
// The app only resolves a reference and keeps nothing; no data is read or written.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private FirebaseDatabase() {}

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
