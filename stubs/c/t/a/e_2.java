// Stand-in for the executor of a thread utility library (obfuscated c.t.a.e_2).
package c.t.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on a worker pool, and code on the main thread or on one background looper. */
public final class e_2 {

    static final ExecutorService POOL = Executors.newCachedThreadPool();
    static e_2 instance;
    static Handler background;

    /** The main-thread handler. */
    public final Handler c_4 = new Handler(Looper.getMainLooper());

    public static synchronized e_2 a() {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    /** A handler on a background looper, for work that must not block the screen. */
    public static synchronized Handler b() {
        if (background == null) {
            HandlerThread thread = new HandlerThread("c.t.a.background");
            thread.start();
            background = new Handler(thread.getLooper());
        }
        return background;
    }

    /** The main-thread handler. */
    public static Handler d() {
        return a().c_4;
    }

    /** Executes the task: a() on the pool, then a(T) or a(Throwable) on the main thread. */
    public static <T> void b(final d_2<T> task) {
        task.canceled = false;
        task.future = POOL.submit(task::run);
    }

    /** Cancels the task; it gets c() on the main thread. */
    public static void a(final d_2<?> task) {
        if (task == null || task.canceled) {
            return;
        }
        task.canceled = true;
        if (task.future != null) {
            task.future.cancel(true);
        }
        d().post(task::c);
    }

    /** Runs the code on the pool. */
    public static void a(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Runs the code on the main thread. */
    public static void b(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            d().post(runnable);
        }
    }

    /** Runs the code on the main thread for the given owner (an activity or a fragment). */
    public static void a(Object owner, Runnable runnable) {
        b(runnable);
    }
}
