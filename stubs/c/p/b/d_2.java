// Stand-in for StarrySky's entry point StarrySky (obfuscated c.p.b.d_2).
package c.p.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

/** Creates the player once, from the app's configuration, and hands out its controls. */
public class d_2 {

    /** The instance made by a(...). */
    public static d_2 k;

    final e_2 config;
    final c_2 control;

    d_2(Context context, e_2 config) {
        this.config = config;
        this.control = new c_2(context, config);
    }

    /** Creates the player; the connection hears onServiceConnected on the main thread, as a bound service would. */
    public static void a(Context context, e_2 config, final ServiceConnection connection) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        k = new d_2(appContext, config);
        if (connection != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    connection.onServiceConnected(new ComponentName(appContext, d_2.class), null);
                }
            });
        }
    }

    /** The player's controls. */
    public static c_2 f() {
        return k.control;
    }

    /** The configuration the player was made with. */
    public e_2 c() {
        return config;
    }
}
