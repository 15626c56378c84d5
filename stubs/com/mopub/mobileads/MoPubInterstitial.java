// Stand-in for MoPub's MoPubInterstitial (com.mopub.mobileads.MoPubInterstitial): no ad ever fills.
package com.mopub.mobileads;

public class MoPubInterstitial {

    public boolean isReady() {
        return false;
    }
}
