// Stand-in for the background-task type of a thread utility library (obfuscated c.t.a.d_2).
package c.t.a;

import java.util.concurrent.Future;

/** A task whose a() runs on a worker thread and whose result goes to a(T) on the main thread. */
public abstract class d_2<T> {

    volatile boolean canceled;
    Future<?> future;

    /** Runs in the background. */
    public abstract T a() throws InterruptedException;

    /** Gets the result on the main thread. */
    public abstract void a(T result);

    /** Gets the failure on the main thread. */
    public void a(Throwable error) {
    }

    /** Called on the main thread once the task is cancelled. */
    public void c() {
    }

    public boolean isCanceled() {
        return canceled;
    }

    void run() {
        final T result;
        try {
            result = a();
        } catch (final Throwable error) {
            if (!canceled) {
                e_2.d().post(() -> {
                    if (!canceled) {
                        a(error);
                    }
                });
            }
            return;
        }
        e_2.d().post(() -> {
            if (!canceled) {
                a(result);
            }
        });
    }
}
