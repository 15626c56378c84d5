// Stand-in for a Google Mobile Ads internal mediation response (com.google.android.gms.internal.ads.zzxe); only dead code names it.
package com.google.android.gms.internal.ads;

public class zzxe {
    public zzwx zzbtw;
    public zzxq zzbtx;
}
