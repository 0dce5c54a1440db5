// Stand-in for okio's Buffer as gRPC's frame logger uses it in app.bridge2.Dispatcher: its size,
// snapshots as UTF-8, and copying a ByteSource in.
package app.io;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Buffer {
    public long size;
    private byte[] bytes = new byte[0];

    public Snapshot snapshotAll() {
        return new Snapshot(bytes);
    }

    public Snapshot snapshot(int count) {
        return new Snapshot(Arrays.copyOf(bytes, count));
    }

    public void writeAll(ByteSource source) {
        bytes = source.data.clone();
        size = bytes.length;
    }

    /** Stands in for okio's ByteString snapshot. */
    public static class Snapshot {
        private final byte[] bytes;

        Snapshot(byte[] bytes) {
            this.bytes = bytes;
        }

        public String utf8() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
