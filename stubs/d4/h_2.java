// Material's MaterialShapeDrawable under the build's obfuscated name d4.h_2, built from d4.m_2.
package d4;

public class h_2 extends com.google.android.material.shape.MaterialShapeDrawable {
    public h_2(m_2 model) {
        super(model.build());
    }
}
