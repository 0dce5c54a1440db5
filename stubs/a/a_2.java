// Stand-in for Firestore's Logger (R8 a.a): h(tag, message, level).
package a;

public final class a_2 {
    public static void h(String tag, String message, int level) {
    }
}
