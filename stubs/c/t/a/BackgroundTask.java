// Stand-in for the background-task type of a thread utility library.
package c.t.a;

import java.util.concurrent.Future;

/** A task whose doInBackground() runs on a worker thread and whose result goes to onSuccess(T) on the main thread. */
public abstract class BackgroundTask<T> {

    volatile boolean canceled;
    Future<?> future;

    /** Runs in the background. */
    public abstract T doInBackground() throws InterruptedException;

    /** Gets the result on the main thread. */
    public abstract void onSuccess(T result);

    /** Gets the failure on the main thread. */
    public void onFail(Throwable error) {
    }

    /** Called on the main thread once the task is cancelled. */
    public void onCancel() {
    }

    public boolean isCanceled() {
        return canceled;
    }

    void run() {
        final T result;
        try {
            result = doInBackground();
        } catch (final Throwable error) {
            if (!canceled) {
                TaskRunner.getMainHandler().post(() -> {
                    if (!canceled) {
                        onFail(error);
                    }
                });
            }
            return;
        }
        TaskRunner.getMainHandler().post(() -> {
            if (!canceled) {
                onSuccess(result);
            }
        });
    }
}
