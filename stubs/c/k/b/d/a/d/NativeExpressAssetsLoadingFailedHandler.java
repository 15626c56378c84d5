// Stand-in for a Google Mobile Ads internal "/nativeExpressAssetsLoadingFailed" message handler (named here by its use; the obfuscated package stays); only dead code names it.
package c.k.b.d.a.d;

import java.util.concurrent.CountDownLatch;

public class NativeExpressAssetsLoadingFailedHandler {

    public NativeExpressAssetsLoadingFailedHandler(CountDownLatch latch) {
    }
}
