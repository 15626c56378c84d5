// Stand-in for FileDownloader's facade FileDownloader (obfuscated c.o.a.p).
package c.o.a;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;

/** Creates download tasks and pauses them by id; the tasks run in c.o.a.l.b_2. */
public class p {
    static final p instance = new p();

    /** Sets the downloader up for the app: its worker threads are made ready. */
    public static void a(Context context) {
        c.o.a.l.b_2.a.setUp();
    }

    public static p d() {
        return instance;
    }

    /** A new task that downloads this URL; give it a path and a listener, then start it. */
    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }

    /** Pauses the running task with this id; false when none runs. */
    public boolean a(int id) {
        return c.o.a.l.b_2.a.pause(id);
    }
}
