// Stand-in for the install-attribution hook that receives the install referrer (obfuscated l.a): nothing is sent.
package l;

import android.content.Context;

public class a {

    /** Hands over the referrer of this install; no attribution service is contacted. */
    public static void a(Context context, String referrer) {
    }
}
