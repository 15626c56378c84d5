// Stand-in for MoPub's native NativeAd (com.mopub.nativeads.NativeAd); MoPubNative never hands one out.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeAd {

    /** The view the ad is drawn into; it holds the ad's content once renderAdView fills it. */
    public View createAdView(Context context, ViewGroup parent) {
        return new FrameLayout(context);
    }

    public void renderAdView(View view) {
    }
}
