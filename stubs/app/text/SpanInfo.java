// Stand-in for the emoji metadata handed to app.bridge2.Dispatcher.addSpan: only its flags (the
// served emoji2 1.2.0 EmojiMetadata has no such flags).
package app.text;

public class SpanInfo {
    public int flags;
}
