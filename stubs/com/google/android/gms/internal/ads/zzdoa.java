// Stand-in for an AdMob signal value (ActionRunnable kind 14).
package com.google.android.gms.internal.ads;

public class zzdoa {
}
