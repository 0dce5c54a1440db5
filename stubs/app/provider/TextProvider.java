// Stand-in for the emoji processing callback's text result (EmojiProcessor's span callback, private;
// not in the served emoji2 1.2.0) that app.bridge2.Dispatcher implements.
package app.provider;

public interface TextProvider {
    Object getText();
}
