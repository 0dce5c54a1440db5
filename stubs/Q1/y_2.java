// Stand-in for Firestore's RemoteDocumentCache (R8 Q1.y): get w(key), add f(document, readTime).
// The same R8 name is also read as Material's MaterialBackOrchestrator (NavigationListener's library branch):
// a = its back callback delegate (W3.d_2), c = the view it handles.
package Q1;

public class y_2 {
    public Object a;
    public Object c;

    public U5.l_2 w(U5.h_2 key) {
        return new U5.l_2();
    }

    public void f(U5.l_2 document, U5.o_2 readTime) {
    }
}
