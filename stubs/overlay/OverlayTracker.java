// Stand-in for AdMob's overlay state tracker read by app.bridge2.MultiTypeHandler.zza.
package overlay;

public class OverlayTracker {
    public String overlayId;
    public Object host;
    public boolean active;
}
