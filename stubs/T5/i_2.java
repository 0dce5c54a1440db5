// Stand-in for Firestore's sequence-number consumer (R8 T5.i) feeding a T5.k buffer.
package T5;

public class i_2 {
    public i_2(k buffer, int kind) {
    }
}
