// Stand-in for the Vungle SDK entry point (com.vungle.warren.Vungle): nothing is sent and no ad ever fills.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

/**
 * Initialisation needs the ad server, which is never contacted, so the SDK stays uninitialised:
 * the init callback gets an error, loads get an error, nothing can be played and no native ad exists.
 */
public class Vungle {

    static final int VUNGLE_NOT_INITIALIZED = 9;

    public static void init(String appId, Context context, InitCallback callback) {
        if (callback != null) {
            callback.onError(new VungleException(VUNGLE_NOT_INITIALIZED));
        }
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (callback != null) {
            callback.onError(placementId, new VungleException(VUNGLE_NOT_INITIALIZED));
        }
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (callback != null) {
            callback.onError(placementId, new VungleException(VUNGLE_NOT_INITIALIZED));
        }
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        return null;
    }
}
