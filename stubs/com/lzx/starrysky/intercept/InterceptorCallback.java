// Stand-in for StarrySky's InterceptorCallback.
package com.lzx.starrysky.intercept;

import com.lzx.starrysky.SongInfo;

/** An interceptor's answer for one play request. */
public abstract class InterceptorCallback {

    /** Lets the request go on with this song. */
    public abstract void onContinue(SongInfo songInfo);

    /** Stops the request. */
    public abstract void onInterrupt(Throwable reason);

    /** Whether a newer play request has replaced this one. */
    public abstract boolean isReplaced();
}
