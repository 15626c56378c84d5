// Stand-in for FileDownloader's LargeMessageSnapshot; only dead code in CommonUtils names it.
package com.liulishuo.filedownloader.message;

/**
 * These constructors keep nothing, while the library's snapshots store the id and byte counts.
 */
public class LargeMessageSnapshot {
    public static class CompletedFlowDirectlySnapshot {
        public CompletedFlowDirectlySnapshot(int id, boolean reusedDownloadedFile, long totalBytes) {
        }
    }

    public static class CompletedSnapshot {
        public CompletedSnapshot(int id, boolean reusedDownloadedFile, long totalBytes) {
        }
    }

    public static class ErrorMessageSnapshot {
        public ErrorMessageSnapshot(int id, long sofarBytes, Throwable throwable) {
        }
    }

    public static class WarnFlowDirectlySnapshot {
        public WarnFlowDirectlySnapshot(int id, long sofarBytes, long totalBytes) {
        }
    }

    public static class WarnMessageSnapshot {
        public WarnMessageSnapshot(int id, long sofarBytes, long totalBytes) {
        }
    }
}
