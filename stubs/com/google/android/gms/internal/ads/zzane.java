// Stand-in for a Google Mobile Ads internal log helper (com.google.android.gms.internal.ads.zzane); only dead code names it.
package com.google.android.gms.internal.ads;

public class zzane {

    public static void e(String message) {
    }

    public static void zzc(String message, Throwable throwable) {
    }

    public static void zzdk(String message) {
    }
}
