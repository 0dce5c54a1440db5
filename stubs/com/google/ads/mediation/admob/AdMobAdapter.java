// Stand-in for AdMob's com.google.ads.mediation.admob.AdMobAdapter (the SDK is not served here).
// Only used as the key for the network-extras bundle (npa, collapsible) in AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
