// Stand-in for Google datatransport's SQLiteEventStore.Function (R8 p2.i), implemented by
// app.callbacks.CompositeListener.
package p2;

public interface i_2 {
    Object apply(Object input);
}
