// Stand-in for the Vungle SDK entry point (com.vungle.warren.Vungle): nothing is sent, it never initialises and no ad ever fills.
package com.vungle.warren;

import android.content.Context;

public class Vungle {

    public static void init(String appId, Context context, InitCallback callback) {
    }

    public static boolean isInitialized() {
        return false;
    }

    /**
     * Never calls either callback here; Vungle reports a load or an error.
     */
    public static void loadAd(String placementId, LoadAdCallback callback) {
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        return null;
    }
}
