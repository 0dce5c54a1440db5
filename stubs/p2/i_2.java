// Stand-in for Google datatransport's SQLiteEventStore.Function (R8 p2.i), implemented by
// app.callbacks.CompositeListener. Kept: the interface is package-private in transport-runtime 3.1.9.
package p2;

public interface i_2 {
    Object apply(Object input);
}
