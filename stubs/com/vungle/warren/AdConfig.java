// Stand-in for Vungle's AdConfig (com.vungle.warren.AdConfig): the play options an ad is asked with.
package com.vungle.warren;

public class AdConfig {

    public enum AdSize {
        VUNGLE_MREC
    }

    /**
     * The setting is ignored here, unlike Vungle's AdConfig.
     */
    public void setMuted(boolean muted) {
    }

    public void setAdSize(AdSize adSize) {
    }
}
