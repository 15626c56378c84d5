// Stand-in for MoPub's MoPubInterstitial (com.mopub.mobileads.MoPubInterstitial): nothing is requested and no ad ever fills.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    /** Asks for an ad; none fills, so the interstitial never becomes ready. */
    public void load() {
    }

    public boolean isReady() {
        return false;
    }

    /** Shows the loaded ad; there is none, so nothing is shown. */
    public boolean show() {
        return false;
    }
}
