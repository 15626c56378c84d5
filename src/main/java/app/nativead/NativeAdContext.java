/*
 * Lazy process-wide singleton; the static context and the host field are assigned by other code
 * and stay null until then.
 */
package app.nativead;

import android.content.Context;

// Where ad slots find the app's context and the host that loads their native ads.
public class NativeAdContext {
    public static Context context;
    public static NativeAdContext instance;

    public NativeAdHost host;

    /**
     * Synchronized so two threads calling at once get the same instance.
     */
    public static synchronized NativeAdContext getInstance() {
        if (instance == null) {
            instance = new NativeAdContext();
        }
        return instance;
    }
}
