// Stand-in for Firestore's MutableDocument (R8 U5.l): key a, state b, version c.
package U5;

public class l_2 {
    public h_2 a;
    public Object b;
    public o_2 c;
}
