// Stand-in for FileDownloader's PathConflictException; only dead code in CommonUtils names it.
package com.liulishuo.filedownloader.exception;

public class PathConflictException extends RuntimeException {
    /**
     * Keeps nothing, unlike the library's exception, which stores these for its getters and
     * message.
     */
    public PathConflictException(int anotherSamePathTaskId, String destinationPath, String tempFilePath) {
    }
}
