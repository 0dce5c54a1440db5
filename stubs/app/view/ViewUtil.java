// AndroidX ImageViewCompat under the build's invented name app.view.ViewUtil:
// setTint(view, tint) = ImageViewCompat.setImageTintList(view, tint).
package app.view;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public final class ViewUtil {
    private ViewUtil() {
    }

    public static void setTint(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
