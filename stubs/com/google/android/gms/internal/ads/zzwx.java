// Stand-in for a Google Mobile Ads internal ad response (com.google.android.gms.internal.ads.zzwx); only dead code names it.
package com.google.android.gms.internal.ads;

import java.util.List;

public class zzwx {
    public String zzbsf;
    public String zzbsg;
    public Object zzbsh;
    public List<String> zzbsi;
}
