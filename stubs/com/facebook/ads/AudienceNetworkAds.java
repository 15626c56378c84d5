// Stand-in for Audience Network's AudienceNetworkAds (com.facebook.ads.AudienceNetworkAds): nothing is sent.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
