// Stand-in for RecyclerView's ViewBoundsCheck.Callback (package-private), used by
// app.bridge2.Dispatcher kind 6.
package app.layout;

public interface LayoutHelper {
    int getStartAfterPadding();

    int getEndAfterPadding();

    android.view.View getChildAt(int index);

    int getDecoratedStart(android.view.View view);

    int getDecoratedEnd(android.view.View view);
}
