// Stand-in for DKVideoPlayer's VideoViewManager: the app-wide video settings, which the VideoView stand-in does not need.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    /**
     * Empty here; DKVideoPlayer stores the config.
     */
    public static void setConfig(VideoViewConfig videoViewConfig) {
    }
}
