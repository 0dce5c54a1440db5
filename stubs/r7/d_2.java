// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadCallback /
// ForwardingAdListener / AdCallbackDispatcher modes; the Unity SDK is not served here.
package r7;

import com.google.android.gms.ads.FullScreenContentCallback;

/** SCAR v2 interstitial loader: load listener a, ad holder b, listener c, content callback e. */
public class d_2 {
    public k7.b_2 a;
    public c_2 b;
    public k7.a_2 c;
    public FullScreenContentCallback e;
}
