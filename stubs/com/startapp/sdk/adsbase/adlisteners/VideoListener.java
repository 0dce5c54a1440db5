// Stand-in for StartApp's com.startapp.sdk.adsbase.adlisteners.VideoListener (the SDK is not served here).
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
