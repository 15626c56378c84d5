// Stand-in for FileDownloader's download service proxy.
package c.o.a.l;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the download tasks on a pool of worker threads and keeps the running ones by id. */
public class DownloadRunner {
    public static final DownloadRunner instance = new DownloadRunner();

    final ConcurrentHashMap<Integer, BaseDownloadTask> running = new ConcurrentHashMap<>();
    ExecutorService workers;

    public synchronized void setUp() {
        if (workers == null) {
            workers = Executors.newFixedThreadPool(3);
        }
    }

    /** Queues the task unless a task with the same id is already running; gives its id. */
    public int start(BaseDownloadTask task) {
        setUp();
        if (running.putIfAbsent(task.getId(), task) == null) {
            workers.execute(task);
        }
        return task.getId();
    }

    /** Called by a task when its worker is done with it, whatever the outcome. */
    public void finished(BaseDownloadTask task) {
        running.remove(task.getId(), task);
    }

    public boolean pause(int id) {
        BaseDownloadTask task = running.get(id);
        if (task == null) {
            return false;
        }
        task.pause();
        return true;
    }

    /**
     * Forgets the task with this id, stopping it first; true when no worker writes its files any
     * more, so they may be deleted.
     */
    public boolean clearTaskData(int id) {
        BaseDownloadTask task = running.get(id);
        if (task == null) {
            return true;
        }
        task.pause();
        boolean stopped = task.awaitFinished(10000);
        running.remove(id, task);
        return stopped;
    }
}
