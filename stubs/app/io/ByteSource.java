// Stand-in for okio's ByteString as gRPC's frame logger passes it to app.bridge2.Dispatcher.logGoAway.
package app.io;

public class ByteSource {
    public byte[] data = new byte[0];

    public int size() {
        return data.length;
    }
}
