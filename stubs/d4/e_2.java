// Material's EdgeTreatment under the build's obfuscated name d4.e_2 (new d4.e_2(0): a plain edge).
package d4;

public class e_2 extends com.google.android.material.shape.EdgeTreatment {
    public e_2(int kind) {
    }
}
