// Stand-in for the library holder of the default instance read by GreenCode's static initializer (R8
// class-initialization residue; unidentifiable, no served class needed).
package compat;

public final class FragmentFactory {
    public static final BatteryFragment defaultInstance = new BatteryFragment();

    private FragmentFactory() {
    }
}
