// Stand-in for the emoji processor's span callback interface that app.bridge2.Dispatcher
// implements.
package app.text;

public interface SpanHandler {
    boolean addSpan(CharSequence text, int start, int end, SpanInfo info);
}
