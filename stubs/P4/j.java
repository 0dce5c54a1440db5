// Stand-in for FirebaseException (obfuscated P4.j).
package P4;

public class j extends Exception {
    public j(String message) {
        super(message);
    }
}
