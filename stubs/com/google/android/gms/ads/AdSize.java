// Stand-in for AdMob's com.google.android.gms.ads.AdSize (the SDK is not served here).
// d is the SDK's internal anchored-adaptive flag (no public setter), kept under its obfuscated name.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    /** The SDK's own anchored-adaptive flag; the app's inlined copy of
     *  getCurrentOrientationAnchoredAdaptiveBannerAdSize sets it under this obfuscated name. */
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 0);
    }

    @Override
    public String toString() { return width + "x" + height; }
}
