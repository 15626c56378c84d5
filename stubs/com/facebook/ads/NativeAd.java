// Stand-in for Audience Network's NativeAd (com.facebook.ads.NativeAd): nothing is requested and no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {

    public NativeAd(Context context, String placementId) {
    }

    /** Asks for an ad; none fills, so the ad never counts as loaded. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }
}
