// Stand-in for AndroidVideoCache's Config.
package com.danikula.videocache;

import com.danikula.videocache.file.LruDiskUsage;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;

import java.io.File;

/** Where and how the video proxy caches. */
public class Config {

    final File cacheRoot;
    final Md5FileNameGenerator fileNameGenerator;
    /** Disk usage. */
    public final LruDiskUsage diskUsage;

    /**
     * The source info storage and header injector are dropped, while the library keeps both in its
     * config.
     */
    public Config(File cacheRoot, Md5FileNameGenerator fileNameGenerator, LruDiskUsage diskUsage,
                  DatabaseSourceInfoStorage sourceInfoStorage, EmptyHeadersInjector headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
    }
}
