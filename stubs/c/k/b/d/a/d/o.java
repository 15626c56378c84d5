// Stand-in for a Google Mobile Ads internal "/nativeExpressAssetsLoadingFailed" message handler (obfuscated c.k.b.d.a.d.o); only dead code names it.
package c.k.b.d.a.d;

import java.util.concurrent.CountDownLatch;

public class o {

    public o(CountDownLatch latch) {
    }
}
