// Material's CornerTreatment as built by MaterialShapeUtils.createCornerTreatment(ROUNDED), under the
// build's obfuscated name m5.v0_2 (a rounded corner).
package m5;

public class v0_2 extends com.google.android.material.shape.RoundedCornerTreatment {
}
