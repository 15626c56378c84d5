// Stand-in for the toolbar gift/offer library's manager (obfuscated c.a.a.n): no offer is ever fetched, so none is shown.
package c.a.a;

import android.app.Activity;

import com.cynenor.gomp3download.R;

public class n {

    static n instance;

    public static synchronized n c() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    /** The gift icon the toolbar shows (an animation). */
    public int b() {
        return R.drawable.avd_anim;
    }

    /** Prepares the screen's offer; nothing is requested, so none loads. */
    public void b(Activity activity) {
    }

    /** Opens the screen's offer; none ever loads, so nothing opens. */
    public void a(Activity activity) {
    }
}
