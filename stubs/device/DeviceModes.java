// Stand-in for the OMID device-category helper read by app.bridge2.MultiTypeHandler.getState: the
// UiModeManager and the TV mode value.
package device;

public final class DeviceModes {
    public static final int TV_MODE = 1;
    public static android.app.UiModeManager uiModeManager;
}
