// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadCallback /
// ForwardingAdListener / AdCallbackDispatcher modes; the Unity SDK is not served here.
package scar.v1;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/** SCAR v1 rewarded show listener: its handler. */
public class RewardedShowListener {
    public ScarRewardedAdHandler handler;
}
