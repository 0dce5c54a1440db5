// Stand-in for AdMob's internal flag (com.google.android.gms.internal.ads.zzbbn): a flag with its default value.
package com.google.android.gms.internal.ads;

public class zzbbn {
    public final Object defaultValue;

    public zzbbn(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
