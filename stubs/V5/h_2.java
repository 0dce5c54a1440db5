// Stand-in for Firestore's Mutation (R8 V5.h): key a, apply b(document, result).
package V5;

public class h_2 {
    public U5.h_2 a;

    public void b(U5.l_2 document, j result) {
    }
}
