// Stand-in for the emoji processor's span factory held by app.bridge2.Dispatcher (EmojiCompat.SpanFactory,
// package-private); no members used.
package app.tags;

public class TagHandler {
}
