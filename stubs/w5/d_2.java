// Stand-in for Firestore's immutable sorted map (R8 w5.d): get r(key).
package w5;

public class d_2 {
    public Object r(Object key) {
        return null;
    }
}
