// Stand-in for AdMob's immediate-future factory (ActionRunnable kind 14).
package com.google.android.gms.internal.ads;

public final class zzgcj {
    public static Object zzh(Object value) {
        return value;
    }
}
