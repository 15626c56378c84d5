// Stand-in for a Google Mobile Ads internal content native ad message handler (named here by its use; the obfuscated package stays); only dead code names it.
package c.k.b.d.a.d;

import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzaqw;

public class ContentAdHandler {

    public ContentAdHandler(zzoq ad, Object template, zzaqw webView) {
    }
}
