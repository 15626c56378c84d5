package app.ads2;

import android.app.Activity;
import android.text.TextUtils;

import com.mopub.mobileads.MoPubInterstitial;

// The MoPub interstitial of one screen: loaded when the screen opens, shown when it closes if ready.
public class MoPubInterstitialManager {
    public MoPubInterstitial interstitial;

    public void loadInterstitial(Activity activity) {
        if (activity == null || TextUtils.isEmpty(MoPubAdManager.interstitialUnitId)) {
            return;
        }
        interstitial = new MoPubInterstitial(activity, MoPubAdManager.interstitialUnitId);
        interstitial.load();
    }

    public void showLoadedInterstitial() {
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show();
        }
    }
}
