// Stand-in for Google datatransport's PersistedEvent (R8 p2.b): id a, transport context b, event c.
package p2;

public class b_2 {
    public final long a;
    public final i2.j b;
    public final i2.i_2 c;

    public b_2(long a, i2.j b, i2.i_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
