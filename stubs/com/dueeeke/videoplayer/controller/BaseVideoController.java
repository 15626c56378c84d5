// Stand-in for DKVideoPlayer's BaseVideoController: the view over the video that controls it.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

/** Laid over the video by VideoView.setVideoController; told every play state. */
public abstract class BaseVideoController extends FrameLayout {

    /** The video it controls. */
    protected VideoView mediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /** One of the VideoView.STATE_* values. */
    public void setPlayState(int playState) {
    }
}
