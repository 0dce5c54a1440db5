// Stand-in for AdMob's com.google.android.gms.ads.AdView (banner; the SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
