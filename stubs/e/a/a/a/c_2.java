// Stand-in for ToastCompat (obfuscated e.a.a.a.c_2), a wrapper of the platform Toast.
package e.a.a.a;

import android.content.Context;
import android.widget.Toast;

/** Holds a platform Toast. */
public class c_2 {

    /** The toast to show. */
    public final Toast a;

    c_2(Toast toast) {
        this.a = toast;
    }

    public static c_2 makeText(Context context, CharSequence text, int duration) {
        return new c_2(Toast.makeText(context, text, duration));
    }
}
