// Material's ShapeAppearanceModel.Builder fields under the build's obfuscated name d4.m_2 (the library
// keeps them package-private): a-d corners (top-left, top-right, bottom-right, bottom-left), e-h their
// sizes, i-l the four edges. build() makes the real ShapeAppearanceModel from them.
package d4;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public class m_2 {
    public CornerTreatment a, b, c, d;
    public CornerSize e, f, g, h;
    public EdgeTreatment i, j, k, l;

    public m_2(int kind) {
    }

    public ShapeAppearanceModel build() {
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        if (a != null) builder.setTopLeftCorner(a);
        if (b != null) builder.setTopRightCorner(b);
        if (c != null) builder.setBottomRightCorner(c);
        if (d != null) builder.setBottomLeftCorner(d);
        if (e != null) builder.setTopLeftCornerSize(e);
        if (f != null) builder.setTopRightCornerSize(f);
        if (g != null) builder.setBottomRightCornerSize(g);
        if (h != null) builder.setBottomLeftCornerSize(h);
        if (i != null) builder.setTopEdge(i);
        if (j != null) builder.setRightEdge(j);
        if (k != null) builder.setBottomEdge(k);
        if (l != null) builder.setLeftEdge(l);
        return builder.build();
    }
}
