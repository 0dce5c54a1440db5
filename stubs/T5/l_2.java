// Stand-in for Firestore's LruGarbageCollector (R8 T5.l): delegate a, params b.
package T5;

public class l_2 {
    public L1.c_2 a;
    public R5.v_2 b;
}
