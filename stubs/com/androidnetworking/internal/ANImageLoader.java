// Stand-in for Fast Android Networking's ANImageLoader.
package com.androidnetworking.internal;

public class ANImageLoader {
    /** Sets up the image loader; the app loads no images through it, so there is nothing to set up. */
    public static void initialize() {
    }
}
