// Stand-in for androidx ContextCompat.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int colorResId) {
        // Calls Context.getColor directly, which exists only from API 23; ContextCompat also works
        // on older platforms.
        return context.getColor(colorResId);
    }
}
