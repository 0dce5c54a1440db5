// Stand-in for the emoji metadata handed to app.bridge2.Dispatcher.addSpan: only its flags.
package app.text;

public class SpanInfo {
    public int flags;
}
