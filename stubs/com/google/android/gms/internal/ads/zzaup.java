// Stand-in for AdMob's click-signal exception (ActionRunnable kind 13).
package com.google.android.gms.internal.ads;

public class zzaup extends Exception {
}
