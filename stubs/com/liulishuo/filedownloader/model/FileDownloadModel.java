// Stand-in for FileDownloader's FileDownloadModel; only dead code in CommonUtils names it.
package com.liulishuo.filedownloader.model;

public class FileDownloadModel {
    public long total;

    public long getSoFar() {
        // Always 0 here, while the library returns the bytes downloaded so far.
        return 0;
    }
}
