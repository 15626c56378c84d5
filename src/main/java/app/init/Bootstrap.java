/*
 * Hands one BackgroundInitTask to the shared AppUtils executor; start does no other work.
 */
package app.init;

import app.media.AppUtils;
import app.media.BackgroundInitTask;

// Starts the checks that must not block the screen.
public class Bootstrap {
    public static void start() {
        AppUtils.executor.execute(new BackgroundInitTask());
    }
}
