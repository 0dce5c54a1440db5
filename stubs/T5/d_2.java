// Stand-in for Firestore's LocalDocumentsView (R8 T5.d).
package T5;

public class d_2 {
    public Docs a = new Docs();

    public void g(Object documents) {
    }

    public Object b(Object keys) {
        return null;
    }

    /** Stands in for the remote document cache read by x(keys). */
    public static class Docs {
        public Object x(java.util.Set keys) {
            return null;
        }
    }
}
