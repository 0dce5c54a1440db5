// Material's ShapeAppearanceModel.Builder under the build's obfuscated name d4.l_2: e(treatment) =
// the private compatCornerTreatmentSize (a rounded corner carries no size of its own: -1).
package d4;

public final class l_2 {
    private l_2() {
    }

    public static float e(com.google.android.material.shape.CornerTreatment treatment) {
        return -1f;
    }
}
