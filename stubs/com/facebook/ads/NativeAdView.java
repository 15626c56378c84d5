// Stand-in for Audience Network's NativeAdView (com.facebook.ads.NativeAdView): renders a loaded native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    /** The ad's view, in the frame native ads are shown in; an ad that never filled has no content to add. */
    public static View render(Context context, NativeAd nativeAd) {
        return new NativeAdLayout(context);
    }
}
