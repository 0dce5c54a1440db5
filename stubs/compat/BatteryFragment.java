// Stand-in for a library class whose static instance GreenCode's static initializer touches (R8 class-initialization
// residue); it holds no state and cannot be identified, so no served class is needed.
package compat;

public class BatteryFragment {
}
