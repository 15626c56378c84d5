package app.task.core;

/**
 * A background job for {@link TaskExecutor}: doInBackground runs on a worker thread and its
 * result reaches onSuccess on the main thread, unless the job was cancelled.
 */
public abstract class TaskCallback<T> {

    final c.t.a.d_2<T> task = new c.t.a.d_2<T>() {
        @Override
        public T a() throws InterruptedException {
            return doInBackground();
        }

        @Override
        public void a(T result) {
            onSuccess(result);
        }
    };

    public abstract T doInBackground() throws InterruptedException;

    public abstract void onSuccess(T result);

    public boolean isCanceled() {
        return task.isCanceled();
    }
}
