// Stand-in for Audience Network's NativeBannerAd (com.facebook.ads.NativeBannerAd); it loads like NativeAd and never fills.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAd {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
