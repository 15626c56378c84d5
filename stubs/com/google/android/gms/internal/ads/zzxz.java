// Stand-in for Google Mobile Ads' internal app-install ad mapper (com.google.android.gms.internal.ads.zzxz); only dead code names it.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzxz {
    Object getHeadline();

    Object getImages();

    Object getBody();

    Object zzjz();

    Object getCallToAction();

    Object getStarRating();

    Object getStore();

    Object getPrice();

    Object getExtras();

    IObjectWrapper zzmw();

    Object zzke();
}
