// Stand-in for StarrySky's ImageLoaderCallBack.
package com.lzx.starrysky.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Gets a cover loaded by the image loader. */
public abstract class ImageLoaderCallBack {

    public abstract void onBitmapLoaded(Bitmap bitmap);

    public abstract void onBitmapFailed(Drawable errorDrawable);
}
