// Stand-in for Audience Network's NativeAd (com.facebook.ads.NativeAd): no ad ever fills, so none exists.
package com.facebook.ads;

public class NativeAd {
}
