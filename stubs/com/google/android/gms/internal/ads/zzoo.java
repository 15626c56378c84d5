// Stand-in for Google Mobile Ads' internal app-install native ad (com.google.android.gms.internal.ads.zzoo); only dead code names it.
package com.google.android.gms.internal.ads;

public class zzoo {

    public zzoo(Object headline, Object images, Object body, Object icon, Object callToAction, Object starRating,
            Object store, Object price, Object attribution, Object extras, Object videoController, Object mediaView,
            Object adChoicesContent, Object adapter) {
    }
}
