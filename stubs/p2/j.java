// Stand-in for Google datatransport's SQLiteEventStore.Metadata (R8 p2.j): name a and value b. Kept: the
// class and its fields are package-private in transport-runtime 3.1.9.
package p2;

public class j {
    public final String a;
    public final String b;

    public j(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
