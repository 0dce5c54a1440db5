// Stand-in for Material's CollapsingToolbarLayout with its last-insets field A (package-private
// lastInsets in the library), used by app.bridge2.MultiTypeHandler's inset listener branch.
package insets;

import android.content.Context;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class InsetsCollapsingLayout extends CollapsingToolbarLayout {
    public androidx.core.view.WindowInsetsCompat A;

    public InsetsCollapsingLayout(Context context) {
        super(context);
    }
}
