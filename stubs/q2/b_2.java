// Stand-in for Google datatransport's SynchronizationGuard.CriticalSection (R8 q2.b), implemented by
// app.callbacks.CompositeListener.
package q2;

public interface b_2 {
    Object c();
}
