// Stand-in for AppCompat's async font receiver (ActionRunnable kind 18).
package fonts;

public interface TypefaceReceiver {
    void onTypefaceLoaded(android.graphics.Typeface typeface);
}
