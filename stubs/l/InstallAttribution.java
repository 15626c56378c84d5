// Stand-in for the install-attribution hook that receives the install referrer: nothing is sent.
package l;

import android.content.Context;

public class InstallAttribution {

    /** Hands over the referrer of this install; no attribution service is contacted. */
    public static void onInstallReferrer(Context context, String referrer) {
    }
}
