// Stand-in for an ads-SDK runnable whose owner field ActionRunnable kind 6 reads (never constructed by the app); no
// served library has it.
package handlers;

public class ToggleRunnable {
    public Object owner;
}
