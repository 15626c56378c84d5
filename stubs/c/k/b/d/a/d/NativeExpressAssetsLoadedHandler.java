// Stand-in for a Google Mobile Ads internal "/nativeExpressAssetsLoaded" message handler (named here by its use; the obfuscated package stays); only dead code names it.
package c.k.b.d.a.d;

import java.util.concurrent.CountDownLatch;

public class NativeExpressAssetsLoadedHandler {

    public NativeExpressAssetsLoadedHandler(CountDownLatch latch) {
    }
}
