// Stand-in for AdMob's client flag registry as read by ActionRunnable kinds 12 and 13: each flag
// answers its default value.
package adsclient;

import com.google.android.gms.internal.ads.zzbbn;

public final class ClientFlags {
    public static final ClientFlags instance = new ClientFlags();
    public final Flags flags = new Flags();

    /** Stands in for the flag reader. */
    public static final class Flags {
        public Object zza(zzbbn flag) {
            return flag.defaultValue;
        }

        public boolean zze() {
            return false;
        }
    }
}
