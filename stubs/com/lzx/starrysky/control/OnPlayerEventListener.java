// Stand-in for StarrySky's control.OnPlayerEventListener, the player event listener.
package com.lzx.starrysky.control;

import com.lzx.starrysky.SongInfo;

/** Player events, delivered on the main thread. */
public interface OnPlayerEventListener {

    /** Playback paused. */
    void onPlayerPause();

    /** Playback stopped. */
    void onPlayerStop();

    /** Playback started or resumed. */
    void onPlayerStart();

    /** Buffering a new song. */
    void onBuffering();

    /** A song played to its end. */
    void onPlayCompletion(SongInfo songInfo);

    /** Playback failed. */
    void onError(int code, String message);
}
