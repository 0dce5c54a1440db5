// Stand-in for ViewCompat's static view map read by app.bridge2.MultiTypeHandler.onApplyWindowInsets.
package insets;

import java.util.WeakHashMap;

public final class WindowInsetsUtil {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
