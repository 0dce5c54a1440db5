// Stand-in for a WebSocket/HTTP2 frame writer: the lock-protected sendFrame and charset used by
// app.bridge2.Dispatcher.writeString, and the back-reference set by its kind 20 constructor.
package app.storage;

import java.nio.charset.Charset;

public class FrameWriter {
    public static final Charset charset = Charset.forName("UTF-8");
    public Object owner;

    public void sendFrame(byte opcode, byte[] payload) {
    }
}
