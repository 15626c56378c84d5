// Stand-in for FileDownloader's FileDownloadModel; only dead code in CommonUtils names it.
package com.liulishuo.filedownloader.model;

public class FileDownloadModel {
    public long i;

    public long d() {
        return 0;
    }
}
