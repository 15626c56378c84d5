// Stand-in for a Google Mobile Ads internal "/nativeExpressAssetsLoaded" message handler (obfuscated c.k.b.d.a.d.n); only dead code names it.
package c.k.b.d.a.d;

import java.util.concurrent.CountDownLatch;

public class n {

    public n(CountDownLatch latch) {
    }
}
