/*
 * Keeps the ad settings in static fields and offers only static load, preload, show and render
 * calls, so no instance is ever built. Every load, preload and show body is empty, and each query
 * answers false or null, so a caller must treat every result as absent.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.ads.NativeAd;

/**
 * The first ad source (Audience Network), as a plain stand-in: nothing is requested and no ad ever
 * fills, so the getters give null/false and the callers fall back to MoPub, then to a promo.
 */
public class AdManager {
    /**
     * The four identifiers start empty and are public for other code to set; no method in this
     * class reads them.
     */
    public static String appId = "";
    public static String appKey = "";
    public static String bannerUnitId = "";
    public static String nativeUnitId = "";

    public static void init(Context context) {
    }

    public static void loadNativeAds(String placementId) {
    }

    public static void loadBackupNativeAds(String placementId) {
    }

    public static void preloadInterstitial(String placementId) {
    }

    public static void preloadNativeBanner(String placementId) {
    }

    /**
     * Always false, so a caller's show branch is never taken through this check.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static NativeAd getNativeAd() {
        return null;
    }

    /**
     * Always null, whatever ad is passed in.
     */
    public static View renderNativeAd(Context context, NativeAd ad) {
        return null;
    }

    public static View getNativeBannerView(Activity activity) {
        return null;
    }
}
