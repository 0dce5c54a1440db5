// Stand-in for AndroidX's OnApplyWindowInsetsListener under the name app.bridge2.MultiTypeHandler uses.
package insets;

public interface InsetsListener {
    WindowInsetsData onApplyInsets(android.view.View view, WindowInsetsData insets);
}
