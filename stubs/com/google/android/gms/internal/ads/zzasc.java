// Stand-in for Google Mobile Ads' internal ad web view client (com.google.android.gms.internal.ads.zzasc); only dead code names it.
package com.google.android.gms.internal.ads;

public interface zzasc {
    void zza(c.k.b.d.a.d.l handler);

    void zza(c.k.b.d.a.d.m handler);
}
