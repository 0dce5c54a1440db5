// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadCallback /
// ForwardingAdListener / AdCallbackDispatcher modes; the Unity SDK is not served here.
package k7;

/** Optional load listener of a SCAR interstitial loader. */
public interface b_2 {
    void onAdLoaded();
}
