/*
 * A Runnable whose run only calls DeviceVerifier.checkSimCountry, so the check can be handed to
 * any thread or executor.
 */
package app.media;

import app.lyric.DeviceVerifier;

public final class BackgroundInitTask implements Runnable {
    @Override
    public void run() {
        DeviceVerifier.checkSimCountry();
    }
}
