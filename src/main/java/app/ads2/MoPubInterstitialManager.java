/*
 * Holds one public interstitial field that no method here assigns; both calls return without doing
 * anything.
 */
package app.ads2;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;

// The MoPub interstitial of one screen, as a plain stand-in: nothing is loaded, so there is never one to show.
public class MoPubInterstitialManager {
    public MoPubInterstitial interstitial;

    public void loadInterstitial(Activity activity) {
    }

    public void showLoadedInterstitial() {
    }
}
