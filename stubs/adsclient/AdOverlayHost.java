// Stand-in for AdMob's overlay host container (ActionRunnable kind 4).
package adsclient;

public class AdOverlayHost {
    public android.view.ViewGroup container;
}
