// Material's AbsoluteCornerSize (final in the library) under the build's obfuscated name d4.a_2: a
// corner size of a fixed number of pixels.
package d4;

import android.graphics.RectF;

public class a_2 implements com.google.android.material.shape.CornerSize {
    public final float size;

    public a_2(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }
}
