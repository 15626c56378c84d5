/*
 * A slot registers its Listener with setAdListener and calls loadAd; results come back through
 * onLoadSuccess and setAdSize.
 */
package app.nativead;

import android.view.View;

// The object that loads native ads for an ad slot; the slot listens through Listener.
public interface NativeAdHost {

    interface Listener {
        void onLoadSuccess(View adView);

        void setAdSize(int width, int height);
    }

    void destroyNativeAd(Listener listener);

    void setAdListener(Listener listener);

    void loadAd();
}
