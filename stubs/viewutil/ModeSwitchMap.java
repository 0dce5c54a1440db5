// Stand-in for the R8 enum switch map used by app.bridge2.MultiTypeHandler.getState.
package viewutil;

public final class ModeSwitchMap {
    public static final int[] values = {1, 2, 3};
}
