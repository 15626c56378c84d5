// Stand-in for a Google Mobile Ads internal app-install native ad message handler (named here by its use; the obfuscated package stays); only dead code names it.
package c.k.b.d.a.d;

import com.google.android.gms.internal.ads.zzoo;
import com.google.android.gms.internal.ads.zzaqw;

public class AppInstallAdHandler {

    public AppInstallAdHandler(zzoo ad, Object template, zzaqw webView) {
    }
}
