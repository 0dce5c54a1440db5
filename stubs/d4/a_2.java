// Material's AbsoluteCornerSize under the build's obfuscated name d4.a_2.
package d4;

public class a_2 extends com.google.android.material.shape.AbsoluteCornerSize {
    public a_2(float size) {
        super(size);
    }
}
