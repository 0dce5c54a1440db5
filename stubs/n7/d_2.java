// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadCallback /
// ForwardingAdListener / AdCallbackDispatcher modes; the Unity SDK is not served here.
package n7;

/** SCAR v1 banner adapter: listener b, banner c. */
public class d_2 {
    public k7.a_2 b;
    public c_2 c;
}
