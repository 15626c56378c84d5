// Stand-in for Audience Network's InterstitialAd (com.facebook.ads.InterstitialAd): nothing is requested and no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    /** Asks for an ad; none fills. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the loaded ad; there is none, so nothing is shown. */
    public boolean show() {
        return false;
    }
}
