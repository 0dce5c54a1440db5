// Stand-in for Firestore's LocalStore (R8 T5.g): mutation queue c, target cache d, document cache e,
// local documents f, active targets j.
package T5;

import android.util.SparseArray;

public class g_2 {
    public Queue c = new Queue();
    public Targets d = new Targets();
    public Q1.y_2 e = new Q1.y_2();
    public d_2 f = new d_2();
    public SparseArray j = new SparseArray();

    /** Stands in for the mutation queue. */
    public static class Queue {
        public void a(V5.i_2 batch, com.google.protobuf.ByteString token) {
        }

        public void A(V5.i_2 batch) {
        }

        public void z() {
        }
    }

    /** Stands in for the target cache. */
    public static class Targets {
        public void T(int batchId) {
        }
    }
}
