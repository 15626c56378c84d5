// Stand-in for StarrySky's OnPlayerEventListener, the playback-stage listener.
package com.lzx.starrysky;

/** Gets every stage message of the player on the main thread. */
public abstract class OnPlayerEventListener {

    public abstract void onPlaybackStageChange(com.lzx.starrysky.manager.PlaybackStage stage);
}
