// Stand-in for DKVideoPlayer's VideoView: a FrameLayout playing on the platform's android.widget.VideoView.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

/** Plays one URL, tells its play state to the listeners and to the controller laid over it. */
public class VideoView extends FrameLayout {

    /**
     * The library also has a start-abort state, which this player lacks.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public interface OnStateChangeListener {
        /** Screen mode changes (this player has only the normal one). */
        void onPlayerStateChanged(int playerState);

        /** One of the STATE_* values. */
        void onPlayStateChanged(int playState);
    }

    final android.widget.VideoView surface;
    final List<OnStateChangeListener> listeners = new ArrayList<>();
    BaseVideoController controller;
    MediaPlayer mediaPlayer;
    String url;
    int state = STATE_IDLE;
    boolean prepared;
    boolean looping;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new android.widget.VideoView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surface.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                prepared = true;
                if (mp != null) {
                    mp.setLooping(looping);
                }
                boolean play = state != STATE_PAUSED;
                setState(STATE_PREPARED);
                if (play) {
                    surface.start();
                    setState(STATE_PLAYING);
                } else {
                    setState(STATE_PAUSED);
                }
            }
        });
        surface.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_PLAYBACK_COMPLETED);
            }
        });
        surface.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                VideoView.this.onError();
                return true;
            }
        });
        surface.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setState(STATE_BUFFERED);
                }
                return false;
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Opens the URL and plays it, or plays on from a pause. */
    public void start() {
        if (state == STATE_IDLE || state == STATE_ERROR || state == STATE_PLAYBACK_COMPLETED) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            prepared = false;
            setState(STATE_PREPARING);
            surface.setVideoURI(Uri.parse(url));
            surface.start();
        } else if (state == STATE_PAUSED || state == STATE_PREPARED) {
            resume();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING || state == STATE_BUFFERING || state == STATE_BUFFERED
                || state == STATE_PREPARING || state == STATE_PREPARED) {
            surface.pause();
            setState(STATE_PAUSED);
        }
    }

    /** Plays on after a pause. */
    public void resume() {
        if (state == STATE_PAUSED || state == STATE_PREPARED) {
            surface.start();
            setState(prepared ? STATE_PLAYING : STATE_PREPARING);
        }
    }

    /** Stops and closes the video. */
    public void release() {
        surface.stopPlayback();
        mediaPlayer = null;
        prepared = false;
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return prepared && surface.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared ? surface.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? Math.max(0, surface.getDuration()) : 0;
    }

    public void seekTo(long position) {
        if (prepared) {
            surface.seekTo((int) position);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /** Whether back was taken; this player has no full screen mode to leave, so never. */
    public boolean onBackPressed() {
        return false;
    }

    /** The video can't be played. */
    public void onError() {
        surface.stopPlayback();
        mediaPlayer = null;
        prepared = false;
        setState(STATE_ERROR);
    }

    /** Makes this the only listener. */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        listeners.clear();
    }

    /** Lays the controller over the video. */
    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
            controller.setPlayState(state);
        }
    }

    void setState(int playState) {
        state = playState;
        if (controller != null) {
            controller.setPlayState(playState);
        }
        // Only onPlayStateChanged is ever called here, while the library also reports full-screen
        // and small-window changes through onPlayerStateChanged.
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(playState);
        }
    }
}
