// Stand-in for AdMob's internal flag table (com.google.android.gms.internal.ads.zzbbw), read by the AdMob
// internals merged into app.battery.ScreenStateMonitor, ActionRunnable and MultiTypeHandler; AdMob is not served.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbbw {
    public static final zzbbn zzdv = new zzbbn(false);
    public static final zzbbn zzkb = new zzbbn(false);
    public static final zzbbn zzkC = new zzbbn(false);
    public static final zzbbn zzla = new zzbbn(false);

    public static void zza(Context context) {
    }
}
