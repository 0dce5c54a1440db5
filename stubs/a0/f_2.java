// AndroidX ImageViewCompat under the build's obfuscated name a0.f_2: c(view, tint) is
// ImageViewCompat.setImageTintList (the real class has a private constructor, so this forwards).
package a0;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public final class f_2 {
    private f_2() {
    }

    public static void c(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
