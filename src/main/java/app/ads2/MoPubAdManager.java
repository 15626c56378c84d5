/*
 * Static entry points for a second native-ad source: initialize and loadNativeAd return without
 * doing anything, and both inflate calls return null, so callers must check for null.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

/**
 * The second ad source (MoPub), as a plain stand-in: nothing is requested and no native ad ever
 * loads, so onLoaded never runs and there is no view to inflate.
 */
public class MoPubAdManager {
    public static void initialize(Context context, String interstitialUnitId, String nativeUnitId, boolean logEnabled) {
    }

    /**
     * The Runnable is never run or kept.
     */
    public static void loadNativeAd(Runnable onLoaded) {
    }

    public static View inflateLoadedAd() {
        return null;
    }

    public static View inflatePreloadedAd() {
        return null;
    }
}
