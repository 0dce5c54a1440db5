// Stand-in for Firestore's Assert (R8 e4.a): hardAssert y(condition, message, args).
package e4;

public final class a_2 {
    public static void y(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(message, args));
        }
    }
}
