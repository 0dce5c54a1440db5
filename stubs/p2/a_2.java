// Stand-in for Google datatransport's EventStoreConfig (R8 p2.a): b = the load batch size. Kept: the class
// and getLoadBatchSize() are package-private in transport-runtime 3.1.9.
package p2;

public class a_2 {
    public int b;
}
