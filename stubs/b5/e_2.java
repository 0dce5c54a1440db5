// Stand-in for a Firebase component built by app.callbacks.CompositeListener.h kind 8.
package b5;

public class e_2 {
    public e_2(P4.h_2 app, java.util.concurrent.Executor first, java.util.concurrent.Executor second) {
    }
}
