// Stand-in for FileDownloader's facade FileDownloader.
package com.liulishuo.filedownloader;

import android.content.Context;

/** Creates download tasks and pauses them by id; the tasks run in c.o.a.l.DownloadRunner. */
public class FileDownloader {
    static final FileDownloader instance = new FileDownloader();

    /** Sets the downloader up for the app: its worker threads are made ready. */
    public static void setup(Context context) {
        c.o.a.l.DownloadRunner.instance.setUp();
    }

    public static FileDownloader getImpl() {
        return instance;
    }

    /** A new task that downloads this URL; give it a path and a listener, then start it. */
    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }

    /** Pauses the running task with this id; false when none runs. */
    public boolean pause(int id) {
        // The library's pause(int) returns an int count of paused tasks, but this stub returns
        // boolean.
        return c.o.a.l.DownloadRunner.instance.pause(id);
    }
}
