// Stand-in for FileDownloader's IThreadPoolMonitor; only dead code in CommonUtils names it, and calls nothing on it.
package com.liulishuo.filedownloader;

/**
 * Empty here, while the library's interface declares methods.
 */
public interface IThreadPoolMonitor {
}
