package app.ads2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

/**
 * The second ad source (MoPub): one native ad, loaded on request and inflated into a header or ad
 * slot once it is there, plus the interstitial unit MoPubInterstitialManager loads.
 */
public class MoPubAdManager {
    public static Context appContext;
    public static String interstitialUnitId = "";
    public static String nativeUnitId = "";
    public static boolean logEnabled;
    public static NativeAd loadedAd;

    public static void initialize(Context context, String interstitialUnitId, String nativeUnitId, boolean logEnabled) {
        appContext = context.getApplicationContext();
        MoPubAdManager.interstitialUnitId = interstitialUnitId;
        MoPubAdManager.nativeUnitId = nativeUnitId;
        MoPubAdManager.logEnabled = logEnabled;
    }

    // Requests a native ad; onLoaded runs once one has loaded.
    public static void loadNativeAd(final Runnable onLoaded) {
        if (appContext == null || TextUtils.isEmpty(nativeUnitId)) {
            return;
        }
        new MoPubNative(appContext, nativeUnitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                loadedAd = nativeAd;
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                if (logEnabled) {
                    Log.d(MoPubAdManager.class.getSimpleName(), "native ad failed: " + errorCode);
                }
            }
        }).makeRequest();
    }

    // The loaded native ad as a view, or null when none has loaded.
    public static View inflateLoadedAd() {
        NativeAd ad = loadedAd;
        if (ad == null || appContext == null) {
            return null;
        }
        View view = ad.createAdView(appContext, null);
        ad.renderAdView(view);
        return view;
    }

    public static View inflatePreloadedAd() {
        return inflateLoadedAd();
    }
}
