// Stand-in for MoPub's MoPubNative (com.mopub.nativeads.MoPubNative): a native ad request that never fills.
package com.mopub.nativeads;

import android.content.Context;

public class MoPubNative {

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    public final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    /** Nothing is sent; the request is answered at once with "no fill". */
    public void makeRequest() {
        listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
    }
}
