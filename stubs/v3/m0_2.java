// Stand-in for an R8-outlined StringBuilder helper (R8 v3.m0): c(prefix, middle, value).
package v3;

public final class m0_2 {
    public static StringBuilder c(String prefix, String middle, long value) {
        return new StringBuilder(prefix).append(value).append(middle);
    }
}
