// Stand-in for StartApp's com.startapp.sdk.adsbase.adlisteners.AdEventListener (the SDK is not served here).
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
