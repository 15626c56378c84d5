// Stand-in for DKVideoPlayer's VideoViewConfig.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;

/** Video player settings. */
public class VideoViewConfig {

    public final ExoMediaPlayerFactory playerFactory;

    VideoViewConfig(Builder builder) {
        this.playerFactory = builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        ExoMediaPlayerFactory playerFactory;

        public Builder setPlayerFactory(ExoMediaPlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
