// Stand-in for a Firestore Supplier (R8 Y5.l) implemented by app.callbacks.CompositeListener.
package Y5;

public interface l_2 {
    Object get();
}
