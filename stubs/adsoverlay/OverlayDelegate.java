// Stand-in for AdMob's ad overlay delegate and its activity (ActionRunnable kind 5).
package adsoverlay;

public class OverlayDelegate {
    public android.app.Activity activity;
}
