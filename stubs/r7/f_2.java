// Stand-in for Unity Ads SCAR adapter internals (GMA bridge, R8-renamed) merged into AdLoadHandler's default kind;
// the Unity SDK is not served here.
package r7;

import com.google.android.gms.ads.FullScreenContentCallback;

/** SCAR v2 rewarded loader: load listener a, ad holder b, listener c, content callback f. */
public class f_2 {
    public k7.b_2 a;
    public RewardedHolder b;
    public com.unity3d.scar.adapter.common.d_2 c;
    public FullScreenContentCallback f;

    /** SCAR v2 rewarded holder: loaded ad b. */
    public static class RewardedHolder {
        public com.google.android.gms.ads.rewarded.RewardedAd b;
    }
}
