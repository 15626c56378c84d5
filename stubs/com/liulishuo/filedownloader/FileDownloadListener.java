// Stand-in for FileDownloader's FileDownloadListener.
package com.liulishuo.filedownloader;

/** Hears one task's progress; every call comes on the task's worker thread. */
public abstract class FileDownloadListener {
    /** The task is about to connect; soFarBytes is what an earlier run left. */
    protected abstract void pending(BaseDownloadTask task, long soFarBytes, long totalBytes);

    /** More bytes were written; totalBytes is -1 when the server gives no length. */
    protected abstract void progress(BaseDownloadTask task, long soFarBytes, long totalBytes);

    /** The file is complete at the task's path. */
    protected abstract void completed(BaseDownloadTask task);

    /** The task stopped on a pause; its partial file stays for a resume. */
    protected abstract void paused(BaseDownloadTask task, long soFarBytes, long totalBytes);

    /**
     * The library's listener also declares an abstract warn callback, which this stub lacks.
     */
    protected abstract void error(BaseDownloadTask task, Throwable e);
}
