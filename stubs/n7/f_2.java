// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadCallback /
// ForwardingAdListener / AdCallbackDispatcher modes; the Unity SDK is not served here.
package n7;

import com.google.android.gms.ads.FullScreenContentCallback;

/** SCAR v1 interstitial loader: load listener a, ad holder b, listener c, content callback e. */
public class f_2 {
    public k7.b_2 a;
    public e_2 b;
    public k7.a_2 c;
    public FullScreenContentCallback e;
}
