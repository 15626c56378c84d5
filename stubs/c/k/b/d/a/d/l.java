// Stand-in for a Google Mobile Ads internal app-install native ad message handler (obfuscated c.k.b.d.a.d.l); only dead code names it.
package c.k.b.d.a.d;

import com.google.android.gms.internal.ads.zzoo;
import com.google.android.gms.internal.ads.zzaqw;

public class l {

    public l(zzoo ad, Object template, zzaqw webView) {
    }
}
