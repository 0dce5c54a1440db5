// Stand-in for a Firestore query matcher (R8 R5.y): e(document).
package R5;

public class y_2 {
    public boolean e(U5.l_2 document) {
        return false;
    }
}
