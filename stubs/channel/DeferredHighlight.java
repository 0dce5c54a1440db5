// Stand-in for AdMob's deferred overlay-event runnable that app.bridge2.MultiTypeHandler.zza posts.
package channel;

public class DeferredHighlight implements Runnable {
    public DeferredHighlight(overlay.OverlayTracker tracker, String event, java.util.HashMap params, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
