// Stand-in for FileDownloader's SmallMessageSnapshot; only dead code in CommonUtils names it.
package com.liulishuo.filedownloader.message;

/**
 * These constructors keep nothing, while the library's snapshots store the id and byte counts.
 */
public class SmallMessageSnapshot {
    public static class CompletedFlowDirectlySnapshot {
        public CompletedFlowDirectlySnapshot(int id, boolean reusedDownloadedFile, int totalBytes) {
        }
    }

    public static class CompletedSnapshot {
        public CompletedSnapshot(int id, boolean reusedDownloadedFile, int totalBytes) {
        }
    }

    public static class ErrorMessageSnapshot {
        public ErrorMessageSnapshot(int id, int sofarBytes, Throwable throwable) {
        }
    }

    public static class WarnFlowDirectlySnapshot {
        public WarnFlowDirectlySnapshot(int id, int sofarBytes, int totalBytes) {
        }
    }

    public static class WarnMessageSnapshot {
        public WarnMessageSnapshot(int id, int sofarBytes, int totalBytes) {
        }
    }
}
