// Stand-in for gRPC OkHttp's HTTP/2 Settings: a bit set of present ids and their values, read by
// app.bridge2.Dispatcher.logSettings.
package app.util;

public final class Settings {
    public int set;
    public int[] values = new int[10];

    public boolean has(int id) {
        return ((1 << id) & set) != 0;
    }
}
