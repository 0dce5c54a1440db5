// Stand-in for an R8-outlined StringBuilder helper (R8 R.b): m(builder, value, suffix).
package R;

public final class b_2 {
    public static String m(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
