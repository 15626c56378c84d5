/*
 * Wraps an anonymous c.t.a.BackgroundTask that forwards both steps to the subclass; TaskExecutor
 * submits and cancels that inner task, so the subclass never handles it.
 */
package app.task.core;

/**
 * A background job for {@link TaskExecutor}: doInBackground runs on a worker thread and its
 * result reaches onSuccess on the main thread, unless the job was cancelled.
 */
public abstract class TaskCallback<T> {

    /**
     * One inner task per callback object, so cancelling the callback cancels exactly this task.
     */
    final c.t.a.BackgroundTask<T> task = new c.t.a.BackgroundTask<T>() {
        @Override
        public T doInBackground() throws InterruptedException {
            return TaskCallback.this.doInBackground();
        }

        @Override
        public void onSuccess(T result) {
            TaskCallback.this.onSuccess(result);
        }
    };

    public abstract T doInBackground() throws InterruptedException;

    public abstract void onSuccess(T result);

    public boolean isCanceled() {
        // Reports the inner task's flag, so long work in doInBackground can check it and stop
        // early.
        return task.isCanceled();
    }
}
