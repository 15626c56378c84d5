// Stand-in for FileDownloader's FileDownloadManager and its FileDownloadThreadPool, which the library keeps package-private (so under the obfuscated package); only dead code in CommonUtils names them.
package c.o.a.k0;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.model.FileDownloadModel;

public class FileDownloadManager implements IThreadPoolMonitor {
    public final FileDownloadThreadPool mThreadPool = new FileDownloadThreadPool();

    /**
     * Always false here; FileDownloader checks whether its pool runs the model's task.
     */
    public boolean isDownloading(FileDownloadModel model) {
        return false;
    }

    public static class FileDownloadThreadPool {
        public int findRunningTaskIdBySameTempPath(String tempFilePath, int excludeId) {
            return 0;
        }
    }
}
