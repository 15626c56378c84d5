package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;

/**
 * The first ad source (Audience Network): native ads for list headers, a native banner for the
 * player and MV screens, and an interstitial. The getters answer only with an ad that has loaded;
 * otherwise they give null/false and the caller falls back to MoPub, then to a promo.
 */
public class AdManager {
    public static String appId = "";
    public static String appKey = "";
    public static String bannerUnitId = "";
    public static String nativeUnitId = "";

    public static Context appContext;
    public static NativeAd nativeAd;
    public static NativeAd backupNativeAd;
    public static NativeBannerAd nativeBannerAd;
    public static InterstitialAd interstitialAd;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        AudienceNetworkAds.initialize(appContext);
    }

    // An empty placement id means the configured unit id.
    public static String unitOrDefault(String placementId, String unitId) {
        return TextUtils.isEmpty(placementId) ? unitId : placementId;
    }

    public static synchronized void loadNativeAds(String placementId) {
        String unit = unitOrDefault(placementId, nativeUnitId);
        if (appContext == null || TextUtils.isEmpty(unit)) {
            return;
        }
        nativeAd = new NativeAd(appContext, unit);
        nativeAd.loadAd();
    }

    // A second native ad, used when the first one has not loaded.
    public static synchronized void loadBackupNativeAds(String placementId) {
        String unit = unitOrDefault(placementId, nativeUnitId);
        if (appContext == null || TextUtils.isEmpty(unit)) {
            return;
        }
        backupNativeAd = new NativeAd(appContext, unit);
        backupNativeAd.loadAd();
    }

    public static synchronized void preloadInterstitial(String placementId) {
        if (appContext == null || TextUtils.isEmpty(placementId)) {
            return;
        }
        interstitialAd = new InterstitialAd(appContext, placementId);
        interstitialAd.loadAd();
    }

    public static synchronized void preloadNativeBanner(String placementId) {
        String unit = unitOrDefault(placementId, bannerUnitId);
        if (appContext == null || TextUtils.isEmpty(unit)) {
            return;
        }
        nativeBannerAd = new NativeBannerAd(appContext, unit);
        nativeBannerAd.loadAd();
    }

    public static synchronized boolean isInterstitialReady() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    public static synchronized void showInterstitial() {
        if (isInterstitialReady()) {
            interstitialAd.show();
        }
    }

    public static synchronized NativeAd getNativeAd() {
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            return nativeAd;
        }
        if (backupNativeAd != null && backupNativeAd.isAdLoaded()) {
            return backupNativeAd;
        }
        return null;
    }

    public static View renderNativeAd(Context context, NativeAd ad) {
        return NativeAdView.render(context, ad);
    }

    public static synchronized View getNativeBannerView(Activity activity) {
        if (activity == null || nativeBannerAd == null || !nativeBannerAd.isAdLoaded()) {
            return null;
        }
        return NativeAdView.render(activity, nativeBannerAd);
    }
}
