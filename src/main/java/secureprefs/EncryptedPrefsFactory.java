package secureprefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Opens the encrypted preference store: a SharedPreferences whose values are kept AES-GCM
 * encrypted (with the keystore key) in the plain file "simzBCFlowPrefsSecure". Keys stay readable.
 */
public final class EncryptedPrefsFactory {

    private static final String FILE = "simzBCFlowPrefsSecure";

    private EncryptedPrefsFactory() {
    }

    public static SharedPreferences create(Context ctx, SecretKey key) throws GeneralSecurityException {
        EncryptedPrefs prefs = new EncryptedPrefs(ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE), key);
        // Fails here, not on first use, when the key cannot encrypt.
        prefs.decrypt(prefs.encrypt("s:"));
        return prefs;
    }

    static final class EncryptedPrefs implements SharedPreferences {

        private final SharedPreferences file;
        private final SecretKey key;
        private final List<OnSharedPreferenceChangeListener> listeners = new ArrayList<>();

        EncryptedPrefs(SharedPreferences file, SecretKey key) {
            this.file = file;
            this.key = key;
        }

        String encrypt(String plain) throws GeneralSecurityException {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        }

        String decrypt(String stored) throws GeneralSecurityException {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        }

        /** Stored form is "<type>:<text>", encrypted; null when absent or unreadable. */
        private Object read(String k) {
            String stored = file.getString(k, null);
            if (stored == null) {
                return null;
            }
            try {
                return decode(decrypt(stored));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return null;
            }
        }

        private static Object decode(String plain) {
            String text = plain.substring(2);
            switch (plain.charAt(0)) {
                case 'b': return Boolean.valueOf(text);
                case 'i': return Integer.valueOf(text);
                case 'l': return Long.valueOf(text);
                case 'f': return Float.valueOf(text);
                case 'S': {
                    Set<String> set = new HashSet<>();
                    for (String part : text.isEmpty() ? new String[0] : text.split("\u0000", -1)) {
                        set.add(part);
                    }
                    return set;
                }
                default: return text;
            }
        }

        private static String encode(Object value) {
            if (value instanceof Boolean) return "b:" + value;
            if (value instanceof Integer) return "i:" + value;
            if (value instanceof Long) return "l:" + value;
            if (value instanceof Float) return "f:" + value;
            if (value instanceof Set) {
                StringBuilder sb = new StringBuilder("S:");
                boolean first = true;
                for (Object part : (Set<?>) value) {
                    if (!first) sb.append('\u0000');
                    sb.append(part);
                    first = false;
                }
                return sb.toString();
            }
            return "s:" + value;
        }

        @Override
        public Map<String, ?> getAll() {
            Map<String, Object> all = new HashMap<>();
            for (String k : file.getAll().keySet()) {
                Object v = read(k);
                if (v != null) all.put(k, v);
            }
            return all;
        }

        @Override
        public String getString(String k, String defValue) {
            Object v = read(k);
            return v instanceof String ? (String) v : defValue;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Set<String> getStringSet(String k, Set<String> defValues) {
            Object v = read(k);
            return v instanceof Set ? (Set<String>) v : defValues;
        }

        @Override
        public int getInt(String k, int defValue) {
            Object v = read(k);
            return v instanceof Integer ? (Integer) v : defValue;
        }

        @Override
        public long getLong(String k, long defValue) {
            Object v = read(k);
            return v instanceof Long ? (Long) v : defValue;
        }

        @Override
        public float getFloat(String k, float defValue) {
            Object v = read(k);
            return v instanceof Float ? (Float) v : defValue;
        }

        @Override
        public boolean getBoolean(String k, boolean defValue) {
            Object v = read(k);
            return v instanceof Boolean ? (Boolean) v : defValue;
        }

        @Override
        public boolean contains(String k) {
            return file.contains(k);
        }

        @Override
        public Editor edit() {
            return new EncryptedEditor();
        }

        @Override
        public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }

        final class EncryptedEditor implements Editor {
            private final Map<String, Object> puts = new HashMap<>();
            private final Set<String> removes = new HashSet<>();
            private boolean clear;

            private Editor put(String k, Object v) {
                if (v == null) {
                    removes.add(k);
                    puts.remove(k);
                } else {
                    puts.put(k, v);
                    removes.remove(k);
                }
                return this;
            }

            @Override public Editor putString(String k, String v) { return put(k, v); }
            @Override public Editor putStringSet(String k, Set<String> v) { return put(k, v == null ? null : new HashSet<>(v)); }
            @Override public Editor putInt(String k, int v) { return put(k, v); }
            @Override public Editor putLong(String k, long v) { return put(k, v); }
            @Override public Editor putFloat(String k, float v) { return put(k, v); }
            @Override public Editor putBoolean(String k, boolean v) { return put(k, v); }
            @Override public Editor remove(String k) { return put(k, null); }
            @Override public Editor clear() { clear = true; return this; }

            private Editor fill() {
                Editor editor = file.edit();
                if (clear) editor.clear();
                for (String k : removes) editor.remove(k);
                for (Map.Entry<String, Object> e : puts.entrySet()) {
                    try {
                        editor.putString(e.getKey(), encrypt(encode(e.getValue())));
                    } catch (GeneralSecurityException ex) {
                        throw new IllegalStateException("Could not encrypt " + e.getKey(), ex);
                    }
                }
                return editor;
            }

            private void notifyListeners() {
                List<OnSharedPreferenceChangeListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners);
                }
                Set<String> changed = new HashSet<>(puts.keySet());
                changed.addAll(removes);
                for (OnSharedPreferenceChangeListener l : copy) {
                    for (String k : changed) l.onSharedPreferenceChanged(EncryptedPrefs.this, k);
                }
            }

            @Override
            public boolean commit() {
                boolean ok = fill().commit();
                notifyListeners();
                return ok;
            }

            @Override
            public void apply() {
                fill().apply();
                notifyListeners();
            }
        }
    }
}
