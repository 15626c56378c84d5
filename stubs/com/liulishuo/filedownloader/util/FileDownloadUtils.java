// Stand-in for FileDownloader's FileDownloadUtils.
package com.liulishuo.filedownloader.util;

public class FileDownloadUtils {
    /** The file a download writes into until it is complete, beside its target path. */
    public static String getTempPath(String path) {
        return path + ".temp";
    }
}
