// Stand-in for emoji2's UnprecomputeTextOnModificationSpannable (package-private): holds the
// Spannable and forwards setSpan, as app.bridge2.Dispatcher.addSpan uses it.
package app.text;

public class SpannedText {
    public final android.text.Spannable text;

    public SpannedText(android.text.Spannable text) {
        this.text = text;
    }

    public void setSpan(Object what, int start, int end, int flags) {
        text.setSpan(what, start, end, flags);
    }
}
