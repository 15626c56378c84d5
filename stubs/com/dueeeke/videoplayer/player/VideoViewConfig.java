// Stand-in for DKVideoPlayer's VideoViewConfig.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;

/** Video player settings; the VideoView stand-in always plays on the platform's player, so it keeps none. */
public class VideoViewConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Ignores the factory; DKVideoPlayer's builder keeps it in the config.
         */
        public Builder setPlayerFactory(ExoMediaPlayerFactory playerFactory) {
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig();
        }
    }
}
