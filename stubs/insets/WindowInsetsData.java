// Stand-in for AndroidX's WindowInsetsCompat as app.bridge2.MultiTypeHandler's inset branch uses it
// (impl.consumeInsets() = consumeSystemWindowInsets()).
package insets;

public class WindowInsetsData {
    public final Impl impl = new Impl();

    /** Stands in for WindowInsetsCompat's implementation object. */
    public class Impl {
        public WindowInsetsData consumeInsets() {
            return WindowInsetsData.this;
        }
    }
}
