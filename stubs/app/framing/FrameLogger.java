// Stand-in for gRPC OkHttp's OkHttpFrameLogger (package-private in grpc-okhttp 1.62.2), whose class name
// names the frame Logger of app.bridge2.Dispatcher kind 1.
package app.framing;

public final class FrameLogger {
}
