// Stand-in for emoji2 1.4.0's EmojiProcessor.EmojiProcessCallback (package-private there), whose add-span
// side app.bridge2.Dispatcher implements over the real TypefaceEmojiRasterizer.
package app.text;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public interface SpanHandler {
    boolean addSpan(CharSequence text, int start, int end, TypefaceEmojiRasterizer info);
}
