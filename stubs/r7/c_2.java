// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadCallback /
// ForwardingAdListener / AdCallbackDispatcher modes; the Unity SDK is not served here.
package r7;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** SCAR v2 interstitial holder: loaded ad b. */
public class c_2 {
    public InterstitialAd b;
}
