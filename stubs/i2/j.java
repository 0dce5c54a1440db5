// Stand-in for Google datatransport's TransportContext (R8 i2.j): priority c and a copy with another
// priority.
package i2;

public class j {
    public f2.c_2 c;

    public j b(f2.c_2 priority) {
        return this;
    }
}
