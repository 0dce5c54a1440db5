// Stand-in for FirebaseApp under its R8 name (P4.h), as a component type.
package P4;

public class h_2 {
}
