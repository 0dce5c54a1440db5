// Stand-in for R8-outlined helpers (R8 y.e): an enum-state comparison b and a StringBuilder start c.
package y;

public final class e_2 {
    public static boolean b(Object state, int value) {
        return false;
    }

    public static StringBuilder c(String text) {
        return new StringBuilder(text);
    }
}
