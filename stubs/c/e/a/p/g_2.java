// Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage (obfuscated c.e.a.p.g_2).
package c.e.a.p;

/** Keeps the cache under a total size in bytes. */
public class g_2 extends e_2 {

    final long maxSize;

    public g_2(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    boolean accept(long totalSize, int count) {
        return totalSize <= maxSize;
    }
}
