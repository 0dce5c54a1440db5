// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadCallback /
// ForwardingAdListener / AdCallbackDispatcher modes; the Unity SDK is not served here.
package r7;

/** SCAR v2 banner adapter: listener b, banner c. */
public class b_2 {
    public k7.a_2 b;
    public a_2 c;
}
