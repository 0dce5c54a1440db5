// Stand-in for the result side (getResult) of emoji2 1.4.0's EmojiProcessor.EmojiProcessCallback
// (package-private there), which app.bridge2.Dispatcher implements.
package app.provider;

public interface TextProvider {
    Object getText();
}
