// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadCallback /
// ForwardingAdListener / AdCallbackDispatcher modes; the Unity SDK is not served here.
package n7;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** SCAR v1 interstitial holder: loaded ad a. */
public class e_2 {
    public InterstitialAd a;
}
