// Stand-in for Google Mobile Ads' internal native ad image binder (com.google.android.gms.internal.ads.zzpx); only dead code names it.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class zzpx {

    public static zzpw zzh(IBinder binder) {
        return null;
    }
}
