// Stand-in for the emoji processor's span callback interface that app.bridge2.Dispatcher
// implements (private to EmojiProcessor; not in the served emoji2 1.2.0).
package app.text;

public interface SpanHandler {
    boolean addSpan(CharSequence text, int start, int end, SpanInfo info);
}
