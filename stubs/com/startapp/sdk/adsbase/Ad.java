// Stand-in for StartApp's com.startapp.sdk.adsbase.Ad (the SDK is not served here).
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
