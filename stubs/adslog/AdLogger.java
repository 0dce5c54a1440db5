// Stand-in for AdMob's client log (zzm), used by ActionRunnable kinds 12 and 13.
package adslog;

public final class AdLogger {
    public static void warn(String message, Throwable throwable) {
    }

    public static void error(String message, Throwable throwable) {
    }
}
