// Stand-in for FileDownloader's FileDownloadExecutors.FileDownloadThreadFactory, which the library keeps package-private (so under the obfuscated package); only dead code in CommonUtils names it.
package c.o.a.m0;

import java.util.concurrent.ThreadFactory;

public class FileDownloadThreadFactory implements ThreadFactory {
    public FileDownloadThreadFactory(String prefix) {
    }

    /**
     * Gives null, unlike FileDownloader, which makes a named thread.
     */
    @Override
    public Thread newThread(Runnable runnable) {
        return null;
    }
}
