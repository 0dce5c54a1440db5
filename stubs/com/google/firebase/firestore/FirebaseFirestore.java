// Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestore (Firebase is not served here).
// A small in-memory store, empty at start: a test fills it with collection(..).document(..).set(map),
// and the app's reads (get()) answer from it. Nothing is fetched from a server.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Test hook only: empties the store. */
    public synchronized void clearAll() {
        collections.clear();
    }

    synchronized Map<String, Object> read(String collection, String document) {
        Map<String, Map<String, Object>> docs = collections.get(collection);
        Map<String, Object> data = docs == null ? null : docs.get(document);
        return data == null ? null : new HashMap<>(data);
    }

    synchronized void write(String collection, String document, Map<String, Object> data) {
        collections.computeIfAbsent(collection, key -> new HashMap<>()).put(document, new HashMap<>(data));
    }
}
