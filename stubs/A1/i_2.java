// Stand-in for Firestore's MutationBatchResult (R8 A1.i): batch b, commit version c, results d, stream
// token e, doc versions f.
package A1;

public class i_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}
