// Stand-in for the toolbar gift/offer library's manager: no offer is ever fetched, so none is shown.
package c.a.a;

import android.app.Activity;

import com.cynenor.gomp3download.R;

public class OfferManager {

    static OfferManager instance;

    public static synchronized OfferManager getInstance() {
        if (instance == null) {
            instance = new OfferManager();
        }
        return instance;
    }

    /** The gift icon the toolbar shows (an animation). */
    public int getIconResId() {
        return R.drawable.avd_anim;
    }

    /** Prepares the screen's offer; nothing is requested, so none loads. */
    public void load(Activity activity) {
    }

    /** Opens the screen's offer; none ever loads, so nothing opens. */
    public void show(Activity activity) {
    }
}
