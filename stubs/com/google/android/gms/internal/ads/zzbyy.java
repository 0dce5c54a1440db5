// Stand-in for AdMob's cached app settings (json, last update) used by ActionRunnable kind 12.
package com.google.android.gms.internal.ads;

public class zzbyy {
    private final String json;
    private final long time;

    public zzbyy(String json, long time) {
        this.json = json;
        this.time = time;
    }

    public String zzc() {
        return json;
    }

    public long zza() {
        return time;
    }
}
