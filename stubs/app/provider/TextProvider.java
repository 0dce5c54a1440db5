// Stand-in for the emoji processing callback's text result (EmojiProcessor's span callback) that
// app.bridge2.Dispatcher implements.
package app.provider;

public interface TextProvider {
    Object getText();
}
