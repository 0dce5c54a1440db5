// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadCallback /
// ForwardingAdListener / AdCallbackDispatcher modes; the Unity SDK is not served here.
package r7;

import android.view.View;
import android.view.ViewGroup;

/** SCAR v2 banner: parent container g and banner view j. */
public class a_2 {
    public ViewGroup g;
    public View j;
}
