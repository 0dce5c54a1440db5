// Stand-in for an ads-SDK host whose attach state ActionRunnable kind 6 checks (a dead branch that always throws,
// never constructed by the app); no served library has it.
package screens;

public interface HostScreen {
    boolean isAttached();
}
