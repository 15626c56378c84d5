/*
 * Static wrapper over the Vungle SDK with one placement for full-screen ads and one for native
 * MREC ads, both set in the static fields before use. loadAd asks the SDK to cache a placement. On
 * success with a caller callback, it creates the native ad for that callback's outer object,
 * renders it and passes the view with a 300x250 dp size to the outer object's nativeAdListener.
 * playAd shows a cached full-screen ad muted and ignores its playback events.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.ads.StringDecryptor;
import app.ads.AdCallback;
import app.media.AppUtils;

import com.cynenor.gomp3download.App;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

public class VungleAdHelper {

    public static String placementId = "";
    public static String nativePlacementId = "";
    public static Context appContext;

    // Listener handed to loadAd(); results are delivered through App.NativeAdLoadCallback
    public interface LoadListener {
        void onLoadFailed();
    }

    /**
     * Returns null when no native placement is set or the SDK throws; the ad is requested muted at
     * MREC size.
     */
    public static VungleNativeAd getNativeAd(PlayAdCallback callback) {
        if (TextUtils.isEmpty(nativePlacementId)) {
            return null;
        }

        try {
            AdConfig adConfig = new AdConfig();
            adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);

            adConfig.setMuted(true);
            return Vungle.getNativeAd(nativePlacementId, adConfig, callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Caches the full-screen placement without a listener, so success and failure only affect the
     * SDK's own cache.
     */
    public static void loadPlacement() {
        loadAd(placementId, null);
    }

    public static boolean loadAd(String placementId, LoadListener callback) {
        try {

            // This path returns true without loading anything, so a true result does not mean a
            // load was started; only a thrown exception gives false.
            if (!Vungle.isInitialized() || TextUtils.isEmpty(placementId)) {
                return true;
            }

            Vungle.loadAd(placementId, new LoadAdCallback() {
                @Override
                public void onAdLoad(String id) {
                    if (callback != null) {
                        // A non-null callback must be an App.NativeAdLoadCallback, because this
                        // cast runs inside the SDK callback, outside the surrounding try.
                        App.NativeAdLoadCallback loadCallback = (App.NativeAdLoadCallback) callback;
                        if (loadCallback.outer.nativeAdListener != null) {
                            // The native ad is stored on the outer object first because
                            // App.getNativeAd reads it back from there on the next step.
                            loadCallback.outer.nativeAd = getNativeAd(new AdCallback(loadCallback));

                            VungleNativeAd nativeAd = App.getNativeAd(loadCallback.outer);
                            if (nativeAd != null) {
                                View nativeView = nativeAd.renderNativeView();
                                if (nativeView != null) {

                                    // 300x250 dp matches the VUNGLE_MREC size requested in
                                    // getNativeAd.
                                    loadCallback.outer.nativeAdListener.setAdSize(AppUtils.dpToPx(300.0F), AppUtils.dpToPx(250.0F));

                                    loadCallback.outer.nativeAdListener.onLoadSuccess(nativeView);
                                }
                            }
                        }

                    }
                }

                @Override
                public void onError(String id, VungleException e) {
                    if (callback != null) {
                        callback.onLoadFailed();
                    }
                }
            });
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when the SDK reports the placement ready and the play call does not throw.
     * It returns false when the id is empty, no ad is cached or an exception occurs.
     */
    public static boolean playAd() {
        if (TextUtils.isEmpty(placementId)) {
            return false;
        }
        try {
            if (Vungle.canPlayAd(placementId)) {
                StringDecryptor.decrypt("");
                AdConfig adConfig = new AdConfig();
                adConfig.setMuted(true);
                Vungle.playAd(placementId, adConfig, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String s) {
                    }

                    @Override
                    public void onAdEnd(String s) {

                    }

                    @Override
                    public void onAdEnd(String s, boolean b, boolean b1) {

                    }

                    @Override
                    public void onAdClick(String s) {

                    }

                    @Override
                    public void onAdRewarded(String s) {

                    }

                    @Override
                    public void onAdLeftApplication(String s) {

                    }

                    @Override
                    public void onError(String s, VungleException e) {

                    }
                });
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


}
