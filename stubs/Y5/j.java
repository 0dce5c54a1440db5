// Stand-in for a Firestore Function (R8 Y5.j) implemented by app.callbacks.CompositeListener.
package Y5;

public interface j {
    Object apply(Object input);
}
