// Stand-in for Firestore's LruDelegate (R8 L1.c).
package L1;

public class c_2 {
    public long d() {
        return 0L;
    }

    public long h() {
        return 0L;
    }

    /**
     * Never calls consumer, whereas Firestore's delegate passes it each sequence number.
     */
    public void c(T5.i_2 consumer) {
    }

    public void b(T5.i_2 consumer) {
    }

    public int o(long upperBound, android.util.SparseArray activeTargets) {
        return 0;
    }

    public int l(long upperBound) {
        return 0;
    }
}
