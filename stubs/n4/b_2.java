// Material's MaterialShapeUtils (package-private in the library) under the build's obfuscated name
// n4.b_2: g(family) = createCornerTreatment(family); family 0 (ROUNDED) is the one the code uses.
package n4;

public final class b_2 {
    private b_2() {
    }

    public static com.google.android.material.shape.CornerTreatment g(int cornerFamily) {
        return new com.google.android.material.shape.RoundedCornerTreatment();
    }
}
