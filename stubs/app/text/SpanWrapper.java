// Stand-in for the emoji span that app.bridge2.Dispatcher.addSpan attaches for a SpanInfo (emoji2
// 1.2.0's TypefaceEmojiSpan takes an EmojiMetadata, not a SpanInfo).
package app.text;

public class SpanWrapper {
    public final SpanInfo info;

    public SpanWrapper(SpanInfo info) {
        this.info = info;
    }
}
