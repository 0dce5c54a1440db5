// Stand-in for AdMob's error reporter (ActionRunnable kind 12).
package adsprefs;

public final class AdErrorLog {
    public static void report(String message, Throwable throwable) {
    }
}
