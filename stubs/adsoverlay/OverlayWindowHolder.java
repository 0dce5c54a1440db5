// Stand-in for AdMob's ad overlay window holder (ActionRunnable kind 5).
package adsoverlay;

public class OverlayWindowHolder {
    public Object delegate;
}
