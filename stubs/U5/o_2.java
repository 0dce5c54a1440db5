// Stand-in for Firestore's SnapshotVersion (R8 U5.o): compare a(other).
package U5;

public class o_2 {
    public int a(o_2 other) {
        return 0;
    }
}
