// Stand-in for Google Mobile Ads' internal ad web view client (com.google.android.gms.internal.ads.zzasc); only dead code names it.
package com.google.android.gms.internal.ads;

public interface zzasc {
    void zza(c.k.b.d.a.d.AppInstallAdHandler handler);

    void zza(c.k.b.d.a.d.ContentAdHandler handler);
}
