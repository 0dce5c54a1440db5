// Stand-in for the library constant read by GreenCode's static initializer (R8 class-initialization residue; the read
// value is unused, so the class cannot be identified and no served class is needed).
package common;

public final class AppConstants {
    public static final int value = 0;

    private AppConstants() {
    }
}
