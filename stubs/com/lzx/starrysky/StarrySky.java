// Stand-in for StarrySky's entry point StarrySky.
package com.lzx.starrysky;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.lzx.starrysky.control.PlayerControl;

/** Creates the player once, from the app's configuration, and hands out its controls. */
public class StarrySky {

    /** The instance made by init(...). */
    public static StarrySky instance;

    final StarrySkyConfig config;
    final PlayerControl control;

    StarrySky(Context context, StarrySkyConfig config) {
        this.config = config;
        this.control = new PlayerControl(context, config);
    }

    /** Creates the player; the connection hears onServiceConnected on the main thread, as a bound service would. */
    public static void init(Context context, StarrySkyConfig config, final ServiceConnection connection) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = new StarrySky(appContext, config);
        if (connection != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The binder is always null here, whereas the library binds its playback
                    // service and the connection gets that service's binder.
                    connection.onServiceConnected(new ComponentName(appContext, StarrySky.class), null);
                }
            });
        }
    }

    /** The player's controls. */
    public static PlayerControl with() {
        return instance.control;
    }

    /** The configuration the player was made with. */
    public StarrySkyConfig config() {
        return config;
    }
}
