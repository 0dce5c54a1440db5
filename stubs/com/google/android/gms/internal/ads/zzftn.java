// Stand-in for AdMob's overlay event listener interface implemented by app.bridge2.MultiTypeHandler.
package com.google.android.gms.internal.ads;

public interface zzftn {
    void zza(zzftm event);
}
