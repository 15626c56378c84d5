// Stand-in for Vungle's VungleNativeAd (com.vungle.warren.VungleNativeAd); Vungle.getNativeAd never hands one out.
package com.vungle.warren;

import android.view.View;

public class VungleNativeAd {

    /** The ad's view; an ad that never filled has none. */
    public View renderNativeView() {
        return null;
    }

    public void finishDisplayingAd() {
    }
}
