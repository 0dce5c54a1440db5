// Stand-in for gRPC OkHttp's OkHttpFrameLogger.SettingParams (package-private in grpc-okhttp 1.62.2): the
// HTTP/2 settings that app.bridge2.Dispatcher.logSettings lists, each with its id.
package app.framing;

public enum Setting {
    HEADER_TABLE_SIZE(1),
    ENABLE_PUSH(2),
    MAX_CONCURRENT_STREAMS(4),
    MAX_FRAME_SIZE(5),
    MAX_HEADER_LIST_SIZE(6),
    INITIAL_WINDOW_SIZE(7);

    public final int id;

    Setting(int id) {
        this.id = id;
    }
}
