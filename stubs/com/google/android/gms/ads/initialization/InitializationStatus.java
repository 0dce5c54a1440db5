// Stand-in for AdMob's com.google.android.gms.ads.initialization.InitializationStatus (the SDK is not served here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
