// Stand-in for Google datatransport's event Metadata (R8 p2.j): name a and value b.
package p2;

public class j {
    public final String a;
    public final String b;

    public j(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
