// Stand-in for a library host whose attach state ActionRunnable kind 6 checks.
package screens;

public interface HostScreen {
    boolean isAttached();
}
