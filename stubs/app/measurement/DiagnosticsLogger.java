// Stand-in for gms measurement's diagnostics log (zzgt/zzgr): the error and warning channels and
// the value wrapper that app.bridge2.Dispatcher.onRegisterTriggerFailed uses.
package app.measurement;

public class DiagnosticsLogger {
    public final Channel errorLogger = new Channel();
    public final Channel warnings = new Channel();

    public static LogValue wrap(Object value) {
        return new LogValue(value);
    }

    /** Stands in for one log level channel. */
    public static class Channel {
        public void log(String message, Object value) {
        }

        public void logPair(String message, Object first, Object second) {
        }

        public void logTriple(String message, Object first, Object second, Object third) {
        }
    }
}
