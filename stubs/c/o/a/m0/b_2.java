// Stand-in for FileDownloader's FileDownloadThreadFactory (obfuscated c.o.a.m0.b_2); only dead code in CommonUtils names it.
package c.o.a.m0;

import java.util.concurrent.ThreadFactory;

public class b_2 implements ThreadFactory {
    public b_2(String prefix) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return null;
    }
}
