// Stand-in for Google datatransport's EventInternal (R8 i2.i): c() gives a builder.
package i2;

public class i_2 {
    public h_2 c() {
        return new h_2();
    }
}
