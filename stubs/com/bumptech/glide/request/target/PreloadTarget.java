// Stand-in for Glide's PreloadTarget.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/** Loads a resource into the memory cache only. */
public class PreloadTarget<Z> extends CustomTarget<Z> {

    /**
     * The request manager is ignored; the library uses it to clear the request once the load is
     * done.
     */
    public PreloadTarget(com.bumptech.glide.RequestManager requestManager, int width, int height) {
        super(width, height);
    }

    @Override
    public void onResourceReady(Z resource, com.bumptech.glide.request.transition.Transition<? super Z> transition) {
        // The request has put it in the memory cache; nothing is shown.
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
