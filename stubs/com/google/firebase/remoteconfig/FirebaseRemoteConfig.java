// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served here).
// The "server" is a local source on this machine: Java system properties named "remoteconfig.<key>"
// (e.g. -Dremoteconfig.Sisa_ad_code=1/0/1, -Dremoteconfig.BC_latest_ver=20) and values a test puts with
// putLocalValue(). fetch() copies that source, activate() makes the fetched values active, and
// getString() reads the active value, or the SDK's static default "" for a missing key.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String PROPERTY_PREFIX = "remoteconfig.";

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private static final Map<String, String> localValues = new HashMap<>();

    private Map<String, String> fetched = null;
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Test hook only: a value the local "server" serves on the next fetch. */
    public static synchronized void putLocalValue(String key, String value) {
        localValues.put(key, value);
    }

    /** Test hook only: forgets local values and fetched/active values. */
    public static synchronized void resetLocalValues() {
        localValues.clear();
        synchronized (instance) {
            instance.fetched = null;
            instance.active.clear();
        }
    }

    private static synchronized Map<String, String> readLocalSource() {
        Map<String, String> values = new HashMap<>();
        Properties properties = System.getProperties();
        for (String name : properties.stringPropertyNames()) {
            if (name.startsWith(PROPERTY_PREFIX)) {
                values.put(name.substring(PROPERTY_PREFIX.length()), properties.getProperty(name));
            }
        }
        values.putAll(localValues);
        return values;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetched = readLocalSource();
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        if (fetched == null) return Tasks.forResult(false);
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
