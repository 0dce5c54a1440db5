// Stand-in for AdMob's com.google.android.gms.ads.initialization.OnInitializationCompleteListener (the SDK is not served here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
