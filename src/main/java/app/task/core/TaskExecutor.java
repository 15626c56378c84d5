/*
 * Static facade over c.t.a.TaskRunner. TaskCallback jobs are submitted and cancelled through their
 * inner task, plain Runnables go to TaskRunner.runInBackground, and the two handlers reach the
 * main and background threads.
 */
package app.task.core;

import android.os.Handler;

import c.t.a.TaskRunner;

/** The app's executor, on top of the thread utility c.t.a.TaskRunner. */
public class TaskExecutor {

    /**
     * Built eagerly when the class loads; getInstance always returns this one object.
     */
    public static final TaskExecutor instance = new TaskExecutor();

    /** Posts to the main thread. */
    public final Handler handler = TaskRunner.getMainHandler();

    public static TaskExecutor getInstance() {
        return instance;
    }

    /** A handler on the background looper. */
    public static Handler getHandler() {
        return TaskRunner.getBackgroundHandler();
    }

    public static void execute(TaskCallback<?> callback) {
        TaskRunner.execute(callback.task);
    }

    public static void cancel(TaskCallback<?> callback) {
        TaskRunner.cancel(callback.task);
    }

    public static void execute(Runnable runnable) {
        TaskRunner.runInBackground(runnable);
    }

    /**
     * Makes the same call as execute(Runnable), so either name can be used.
     */
    public static void executeOnBackground(Runnable runnable) {
        TaskRunner.runInBackground(runnable);
    }
}
