// Stand-in for an R8 enum-ordinal helper used by app.bridge2.MultiTypeHandler.getState.
package enums;

public final class EnumOrdinals {
    public static int ordinal(int value) {
        return value - 1;
    }
}
