// Stand-in for a Google Mobile Ads internal content native ad message handler (obfuscated c.k.b.d.a.d.m); only dead code names it.
package c.k.b.d.a.d;

import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzaqw;

public class m {

    public m(zzoq ad, Object template, zzaqw webView) {
    }
}
