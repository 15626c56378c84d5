// Stand-in for a Google Mobile Ads internal ad state (com.google.android.gms.internal.ads.zzajh); only dead code names it.
package com.google.android.gms.internal.ads;

public class zzajh {
    public zzwx zzbtw;
    public zzxq zzbtx;
    public zzaqw zzbyo;
    public boolean zzceq;
}
