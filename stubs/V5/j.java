// Stand-in for Firestore's MutationResult (R8 V5.j): transform results b.
package V5;

public class j {
    public java.util.List b = new java.util.ArrayList();
}
