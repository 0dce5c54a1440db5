// Stand-in for Unity Ads' com.unity3d.services.banners.UnityBannerSize (the SDK is not served here).
package com.unity3d.services.banners;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
