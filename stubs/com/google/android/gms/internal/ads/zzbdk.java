// Stand-in for AdMob's flag holder zzbdk.zzg (ActionRunnable kind 12).
package com.google.android.gms.internal.ads;

public final class zzbdk {
    public static final Flag zzg = new Flag();

    /** Stands in for a boolean flag. */
    public static final class Flag {
        public Object zze() {
            return Boolean.FALSE;
        }
    }
}
