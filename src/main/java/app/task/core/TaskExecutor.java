package app.task.core;

import android.os.Handler;

import c.t.a.e_2;

/** The app's executor, on top of the thread utility c.t.a.e_2. */
public class TaskExecutor {

    public static final TaskExecutor instance = new TaskExecutor();

    /** Posts to the main thread. */
    public final Handler handler = e_2.d();

    public static TaskExecutor getInstance() {
        return instance;
    }

    /** A handler on the background looper. */
    public static Handler getHandler() {
        return e_2.b();
    }

    public static void execute(TaskCallback<?> callback) {
        e_2.b(callback.task);
    }

    public static void cancel(TaskCallback<?> callback) {
        e_2.a(callback.task);
    }

    public static void execute(Runnable runnable) {
        e_2.a(runnable);
    }

    public static void executeOnBackground(Runnable runnable) {
        e_2.a(runnable);
    }
}
