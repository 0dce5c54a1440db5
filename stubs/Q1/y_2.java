// Stand-in for Firestore's RemoteDocumentCache (R8 Q1.y): get w(key), add f(document, readTime).
package Q1;

public class y_2 {
    public U5.l_2 w(U5.h_2 key) {
        return new U5.l_2();
    }

    public void f(U5.l_2 document, U5.o_2 readTime) {
    }
}
