package app.ads2;

import com.vungle.warren.InitCallback;

/**
 * Handed to Vungle.init, which never calls back (nothing is sent): ads are loaded later through
 * VungleAdHelper, which checks Vungle.isInitialized() itself.
 */
public class VungleInitListener implements InitCallback {
}
