// Stand-in for an AdMob overlay event (code and overlay id), handled by app.bridge2.MultiTypeHandler.zza.
package com.google.android.gms.internal.ads;

public interface zzftm {
    int zza();

    String zzb();
}
