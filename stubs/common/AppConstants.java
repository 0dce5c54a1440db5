// Stand-in for the library constant read by GreenCode's static initializer (R8
// class-initialization residue).
package common;

public final class AppConstants {
    public static final int value = 0;

    private AppConstants() {
    }
}
