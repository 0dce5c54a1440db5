// Stand-in for gRPC OkHttp's frame logger (OkHttpFrameLogger): only the direction names that the
// frame-logging branch of app.bridge2.Dispatcher (kind 1) prints.
package app.framing;

public final class FrameLogger {
    public static String describe(int direction) {
        return direction == 0 ? "INBOUND" : "OUTBOUND";
    }
}
