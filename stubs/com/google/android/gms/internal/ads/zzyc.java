// Stand-in for Google Mobile Ads' internal content ad mapper (com.google.android.gms.internal.ads.zzyc); only dead code names it.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzyc {
    Object getHeadline();

    Object getImages();

    Object getBody();

    Object zzkg();

    Object getCallToAction();

    Object getAdvertiser();

    Object getExtras();

    IObjectWrapper zzmw();

    Object zzke();
}
