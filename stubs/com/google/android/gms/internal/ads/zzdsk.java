// Stand-in for an AdMob metrics map (ActionRunnable kind 1).
package com.google.android.gms.internal.ads;

public class zzdsk {
}
