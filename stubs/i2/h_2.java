// Stand-in for Google datatransport's EventInternal.Builder (R8 i2.h): add metadata a, build b.
package i2;

public class h_2 {
    public h_2 a(String name, String value) {
        return this;
    }

    public i_2 b() {
        return new i_2();
    }
}
