// Stand-in for a library class whose static instance GreenCode's static initializer touches
// (R8 class-initialization residue); it holds no state.
package compat;

public class BatteryFragment {
}
