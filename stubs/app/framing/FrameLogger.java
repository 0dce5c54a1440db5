// Stand-in for gRPC OkHttp's OkHttpFrameLogger, whose class name names the frame Logger of
// app.bridge2.Dispatcher kind 1.
package app.framing;

public final class FrameLogger {
}
