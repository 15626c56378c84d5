// Stand-in for DKVideoPlayer's VideoViewManager.
package com.dueeeke.videoplayer.player;

/** Holds the app-wide video settings. */
public class VideoViewManager {

    static VideoViewConfig config;

    public static void setConfig(VideoViewConfig videoViewConfig) {
        config = videoViewConfig;
    }
}
