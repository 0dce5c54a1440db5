// Stand-in for a library runnable whose owner ActionRunnable kind 6 reads.
package handlers;

public class ToggleRunnable {
    public Object owner;
}
