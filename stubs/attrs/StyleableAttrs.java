// Stand-in for the tour library's R.styleable array for its pulse drawable (color at 1, alpha at
// 2, duration at 3, shape at 4), read by ActionRunnable kind 16. The app defines none of these
// theme attributes, so the reads fall back to their defaults.
package attrs;

public final class StyleableAttrs {
    public static final int[] overlayDrawable = new int[5];
}
