// Stand-in for Lottie's internal trace/warning log (L / Logger), used by
// app.bridge2.Dispatcher.parseComposition.
package app.log;

public final class CompositionLog {
    public static void trace() {
    }

    public static void warning(String message) {
        com.airbnb.lottie.utils.Logger.warning(message);
    }
}
