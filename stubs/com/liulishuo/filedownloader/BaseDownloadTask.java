// Stand-in for FileDownloader's BaseDownloadTask.
package com.liulishuo.filedownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One HTTP download into a file. It writes into the temp path (FileDownloadUtils.getTempPath) and
 * renames that to the path when complete; a new task for the same URL and path continues a partial
 * temp file with a Range request.
 */
public class BaseDownloadTask implements Runnable {
    static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    final String url;
    String path;
    FileDownloadListener listener;
    volatile boolean paused;
    /** Cancelling the call closes its socket at once, which ends a read that waits on a stalled server. */
    volatile Call call;
    volatile int speed;
    final CountDownLatch finished = new CountDownLatch(1);

    public BaseDownloadTask(String url) {
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** The same for every task with this URL and path. */
    public int getId() {
        // Ids here come from String.hashCode, not from the MD5-based id FileDownloader computes,
        // so their values differ from the library's.
        return (url + "\n" + path).hashCode();
    }

    /** Queues the task on the downloader; gives its id. */
    public int start() {
        return c.o.a.l.DownloadRunner.instance.start(this);
    }

    /** Bytes per second over the last progress step, in KB. */
    public int getSpeed() {
        return speed;
    }

    public void pause() {
        paused = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    public boolean awaitFinished(long millis) {
        try {
            return finished.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }

    @Override
    public void run() {
        File target = new File(path);
        File temp = new File(com.liulishuo.filedownloader.util.FileDownloadUtils.getTempPath(path));
        long soFar = temp.exists() ? temp.length() : 0;
        long total = -1;
        Throwable failure = null;
        boolean done = false;
        try {
            // Only pending, progress, completed, paused and error are called here; FileDownloader
            // also calls started, connected and blockComplete.
            listener.pending(this, soFar, total);
            if (!paused) {
                Request.Builder request = new Request.Builder().url(url);
                if (soFar > 0) {
                    request.header("Range", "bytes=" + soFar + "-");
                }
                call = client.newCall(request.build());
                if (paused) {
                    call.cancel();
                }
                Response response = call.execute();
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    // The server sends the whole file: start over.
                    soFar = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    response.close();
                    throw new IOException("HTTP " + code + " for " + url);
                }
                long length = response.body().contentLength();
                total = length < 0 ? -1 : soFar + length;
                File dir = target.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(temp, soFar > 0);
                try {
                    byte[] buffer = new byte[8192];
                    long stepTime = System.currentTimeMillis();
                    long stepBytes = soFar;
                    int n;
                    while (!paused && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        soFar += n;
                        long now = System.currentTimeMillis();
                        if (now - stepTime >= 500) {
                            speed = (int) ((soFar - stepBytes) * 1000 / (now - stepTime) / 1024);
                            stepTime = now;
                            stepBytes = soFar;
                            listener.progress(this, soFar, total);
                        }
                    }
                } finally {
                    out.close();
                    response.close();
                }
                if (!paused) {
                    if (total >= 0 && soFar < total) {
                        throw new IOException("Connection closed at " + soFar + " of " + total + " bytes");
                    }
                    // An existing target is always downloaded again and replaced here;
                    // FileDownloader by default reuses an existing file and completes without
                    // downloading.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("Cannot move " + temp + " to " + target);
                    }
                    done = true;
                }
            }
        } catch (Throwable e) {
            failure = e;
        }
        call = null;
        c.o.a.l.DownloadRunner.instance.finished(this);
        try {
            if (done) {
                listener.completed(this);
            } else if (paused) {
                listener.paused(this, temp.exists() ? temp.length() : 0, total);
            } else {
                listener.error(this, failure);
            }
        } finally {
            finished.countDown();
        }
    }
}
