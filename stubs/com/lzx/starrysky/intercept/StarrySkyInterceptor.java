// Stand-in for StarrySky's StarrySkyInterceptor.
package com.lzx.starrysky.intercept;

import com.lzx.starrysky.SongInfo;

/** Sees every play request on a worker thread before the player starts it. */
public interface StarrySkyInterceptor {

    void process(SongInfo songInfo, com.lzx.basecode.MainLooper context, InterceptorCallback callback);
}
