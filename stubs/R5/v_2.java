// Stand-in for Firestore's LruGarbageCollector.Params (R8 R5.v): threshold a.
package R5;

public class v_2 {
    public long a;
}
