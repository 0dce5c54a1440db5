// Stand-in for a Unity Ads SCAR adapter internal (com.unity3d.scar.adapter.common.d_2, R8-renamed): the load
// listener the SCAR rewarded loaders report to, merged into AdLoadHandler kinds 1/2. The Unity SDK is not served here.
package com.unity3d.scar.adapter.common;

public interface d_2 {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);
}
