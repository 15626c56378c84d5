// Stand-in for StarrySky's TimerTaskManager (progress ticker).
package com.lzx.basecode;

import android.os.Handler;
import android.os.Looper;

/** Runs one task on the main thread once a second while started. */
public class TimerTaskManager {

    static final long PERIOD_MS = 1000L;

    final Handler handler = new Handler(Looper.getMainLooper());
    Runnable task;
    boolean running;

    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || task == null) {
                return;
            }
            task.run();
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    /** Sets the task to run on each tick. */
    public void setUpdateProgressTask(Runnable task) {
        this.task = task;
    }

    /** Starts ticking now (again, if it was running). */
    public void startToUpdateProgress() {
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    /** Stops ticking. */
    public void stopToUpdateProgress() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Stops ticking and drops the task. */
    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        task = null;
    }
}
