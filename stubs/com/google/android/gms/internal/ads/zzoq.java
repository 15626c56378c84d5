// Stand-in for Google Mobile Ads' internal content native ad (com.google.android.gms.internal.ads.zzoq); only dead code names it.
package com.google.android.gms.internal.ads;

public class zzoq {

    public zzoq(Object headline, Object images, Object body, Object logo, Object callToAction, Object advertiser,
            Object attribution, Object extras, Object videoController, Object mediaView, Object adChoicesContent,
            Object adapter) {
    }
}
