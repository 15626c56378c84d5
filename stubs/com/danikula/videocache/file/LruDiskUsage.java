// Stand-in for AndroidVideoCache's LruDiskUsage.
package com.danikula.videocache.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Marks cache files as used and deletes the least recently used ones over the limit. */
public abstract class LruDiskUsage {

    /** Runs the touches one at a time. */
    public final ExecutorService workerThread = Executors.newSingleThreadExecutor();

    /** Whether the cache may keep this much. */
    abstract boolean accept(long totalSize, int count);

    /** Marks the file as just used, then trims its folder. */
    public class TouchCallable implements Callable<Void> {

        final File file;

        public TouchCallable(File file) {
            this.file = file;
        }

        @Override
        public Void call() {
            file.setLastModified(System.currentTimeMillis());
            File[] found = file.getParentFile() == null ? null : file.getParentFile().listFiles();
            if (found == null) {
                return null;
            }
            List<File> files = new ArrayList<>();
            long total = 0;
            for (File each : found) {
                if (each.isFile() && !each.getName().endsWith(".download")) {
                    files.add(each);
                    total += each.length();
                }
            }
            File[] byAge = files.toArray(new File[0]);
            Arrays.sort(byAge, (x, y) -> Long.compare(x.lastModified(), y.lastModified()));
            int count = byAge.length;
            for (File old : byAge) {
                if (accept(total, count)) {
                    break;
                }
                if (!old.equals(file)) {
                    long size = old.length();
                    if (old.delete()) {
                        total -= size;
                        count--;
                    }
                }
            }
            return null;
        }
    }
}
