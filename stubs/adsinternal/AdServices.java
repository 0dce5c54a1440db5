// Stand-in for AdMob's service locator (zzu): its clock and exception reporter, as ActionRunnable
// kinds 1, 12 and 13 read them.
package adsinternal;

public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final Object clock = new Object();
    public final ExceptionReporter exceptionReporter = new ExceptionReporter();

    /** Stands in for AdMob's exception reporter. */
    public static final class ExceptionReporter {
        public void zzw(Throwable throwable, String where) {
        }
    }
}
