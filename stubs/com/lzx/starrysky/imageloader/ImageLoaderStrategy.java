// Stand-in for StarrySky's ImageLoaderStrategy.
package com.lzx.starrysky.imageloader;

import android.content.Context;

/** Loads a cover for the player. */
public interface ImageLoaderStrategy {

    void loadImage(Context context, String url, ImageLoaderCallBack callback);
}
