// Stand-in for an R8 enum-ordinal helper used by app.bridge2.MultiTypeHandler.getState (OMID ad-measurement
// code, not served; R8-synthesized, so no library class exists for it).
package enums;

public final class EnumOrdinals {
    public static int ordinal(int value) {
        return value - 1;
    }
}
