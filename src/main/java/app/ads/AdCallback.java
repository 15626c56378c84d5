/*
 * Implements the Vungle play-ad callback, but every handler has an empty body. The constructor
 * takes a native-ad load callback and does not store it, so ad events change nothing and reach
 * nothing else.
 */
package app.ads;

import com.cynenor.gomp3download.App.NativeAdLoadCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class AdCallback implements PlayAdCallback {
    public AdCallback(NativeAdLoadCallback callback) {
    }

    public void onAdClick(String placementId) {
    }

    public void onAdEnd(String placementId) {
    }

    public void onAdEnd(String placementId, boolean completed, boolean clicked) {
    }

    public void onAdLeftApplication(String placementId) {
    }

    public void onAdRewarded(String placementId) {
    }

    public void onAdStart(String placementId) {
    }

    public void onError(String placementId, VungleException exception) {
    }
}
