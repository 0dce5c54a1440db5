// Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentSnapshot (Firebase is not served here).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() { return data != null; }

    /** Like the SDK, a value that is not a String fails with a RuntimeException. */
    public String getString(String field) {
        Object value = data == null ? null : data.get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) value;
    }
}
