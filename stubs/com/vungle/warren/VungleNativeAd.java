// Stand-in for Vungle's VungleNativeAd (com.vungle.warren.VungleNativeAd); Vungle.getNativeAd never hands one out.
package com.vungle.warren;

import android.view.View;

public class VungleNativeAd {

    /**
     * Gives null here; Vungle returns the ad's view.
     */
    public View renderNativeView() {
        return null;
    }

    public void finishDisplayingAd() {
    }
}
