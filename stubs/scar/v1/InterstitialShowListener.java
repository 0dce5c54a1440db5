// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadCallback /
// ForwardingAdListener / AdCallbackDispatcher modes; the Unity SDK is not served here.
package scar.v1;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

/** SCAR v1 interstitial show listener: its handler. */
public class InterstitialShowListener {
    public ScarInterstitialAdHandler handler;
}
