// Stand-in for Firestore's DocumentKey (R8 U5.h).
package U5;

public class h_2 {
}
