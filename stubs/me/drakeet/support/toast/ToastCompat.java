// Stand-in for ToastCompat, a wrapper of the platform Toast.
package me.drakeet.support.toast;

import android.content.Context;
import android.widget.Toast;

/** Holds a platform Toast. */
public class ToastCompat {

    /** The toast to show. */
    private final Toast toast;

    ToastCompat(Toast toast) {
        this.toast = toast;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(Toast.makeText(context, text, duration));
    }

    /**
     * Plain show here; ToastCompat also catches a toast's BadTokenException.
     */
    public void show() {
        toast.show();
    }
}
