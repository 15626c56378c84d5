// Stand-in for the executor of a thread utility library.
package c.t.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on a worker pool, and code on the main thread or on one background looper. */
public final class TaskRunner {

    static final ExecutorService POOL = Executors.newCachedThreadPool();
    static TaskRunner instance;
    static Handler background;

    /** The main-thread handler. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    /** A handler on a background looper, for work that must not block the screen. */
    public static synchronized Handler getBackgroundHandler() {
        if (background == null) {
            HandlerThread thread = new HandlerThread("c.t.a.background");
            thread.start();
            background = new Handler(thread.getLooper());
        }
        return background;
    }

    /** The main-thread handler. */
    public static Handler getMainHandler() {
        return getInstance().mainHandler;
    }

    /** Executes the task: doInBackground() on the pool, then onSuccess(T) or onFail(Throwable) on the main thread. */
    public static <T> void execute(final BackgroundTask<T> task) {
        task.canceled = false;
        task.future = POOL.submit(task::run);
    }

    /** Cancels the task; it gets onCancel() on the main thread. */
    public static void cancel(final BackgroundTask<?> task) {
        if (task == null || task.canceled) {
            return;
        }
        task.canceled = true;
        if (task.future != null) {
            task.future.cancel(true);
        }
        getMainHandler().post(task::onCancel);
    }

    /** Runs the code on the pool. */
    public static void runInBackground(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Runs the code on the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /** Runs the code on the main thread for the given owner (an activity or a fragment). */
    public static void runOnUiThread(Object owner, Runnable runnable) {
        runOnUiThread(runnable);
    }
}
