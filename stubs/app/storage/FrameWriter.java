// Stand-in for the Tubesock WebSocket of Firebase Realtime Database (not served): the lock-protected send of a text
// frame (opcode 1) and UTF-8 charset used by app.bridge2.Dispatcher.writeString, and the event-handler back-reference
// set by its kind 20 constructor (never called by the app).
package app.storage;

import java.nio.charset.Charset;

public class FrameWriter {
    public static final Charset charset = Charset.forName("UTF-8");
    public Object owner;

    public void sendFrame(byte opcode, byte[] payload) {
    }
}
