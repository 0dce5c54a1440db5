// Stand-in for Unity Ads' com.unity3d.ads.UnityAdsShowOptions (the SDK is not served here).
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
