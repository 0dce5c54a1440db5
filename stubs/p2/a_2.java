// Stand-in for Google datatransport's EventStoreConfig (R8 p2.a): b = the load batch size.
package p2;

public class a_2 {
    public int b;
}
