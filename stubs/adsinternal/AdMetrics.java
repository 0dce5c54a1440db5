// Stand-in for AdMob's metric recorder (ActionRunnable kind 1).
package adsinternal;

public final class AdMetrics {
    public static void putElapsed(com.google.android.gms.internal.ads.zzdsk metrics, String key, long elapsed) {
    }
}
