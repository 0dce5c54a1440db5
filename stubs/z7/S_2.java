// Stand-in for a Firebase task result (R8 z7.S) whose o(...) app.callbacks.CompositeListener.then kind 7 returns.
package z7;

public interface S_2 {
    Object o(Z2.b_2 first, c_2 second);
}
