// Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage.
package com.danikula.videocache.file;

/** Keeps the cache under a total size in bytes. */
public class TotalSizeLruDiskUsage extends LruDiskUsage {

    final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    boolean accept(long totalSize, int count) {
        return totalSize <= maxSize;
    }
}
