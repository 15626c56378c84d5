// Stand-in for StarrySky's PlayerControl (what StarrySky.with() returns), playing on android.media.MediaPlayer.
package com.lzx.starrysky.control;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySkyConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.lzx.starrysky.manager.PlaybackStage;

/**
 * The player. A play request runs the configured interceptors on a worker thread, then the song
 * is prepared and started on the main thread. Stage messages and events reach the listeners on the
 * main thread.
 */
public class PlayerControl {

    static final String CHANNEL_ID = "starrysky.playback";
    static final int NOTIFICATION_ID = 0x5354;

    final Context context;
    final StarrySkyConfig config;
    final Handler main = new Handler(Looper.getMainLooper());
    final com.lzx.basecode.MainLooper interceptorContext = new com.lzx.basecode.MainLooper();
    final LinkedHashMap<String, com.lzx.starrysky.OnPlayerEventListener> stageListeners = new LinkedHashMap<>();
    final List<OnPlayerEventListener> eventListeners = new CopyOnWriteArrayList<>();
    final Events events = new Events();

    final List<SongInfo> queue = new ArrayList<>();
    int index = -1;
    volatile SongInfo current;
    volatile int request;
    /** The request whose song is on the MediaPlayer. */
    int startedRequest;
    long pendingSeek = -1;

    MediaPlayer player;
    /** A song is set on the MediaPlayer (preparing or prepared). */
    boolean loaded;
    boolean prepared;
    boolean muted;
    float volume = 1f;
    Bitmap cover;

    public PlayerControl(Context context, StarrySkyConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Plays one song: the queue's own entry when the song is queued, else the song alone. */
    public void playMusicByInfo(SongInfo songInfo) {
        if (songInfo == null) {
            return;
        }
        int position = queue.indexOf(songInfo);
        if (position < 0) {
            queue.clear();
            queue.add(songInfo);
            position = 0;
        }
        play(position);
    }

    /** Plays the list from the given index; an index outside the list plays nothing. */
    public void playMusic(List<SongInfo> songs, int index) {
        if (songs == null || index < 0 || index >= songs.size()) {
            return;
        }
        queue.clear();
        queue.addAll(songs);
        play(index);
    }

    /** The queue. */
    public List<SongInfo> getPlayList() {
        return new ArrayList<>(queue);
    }

    /** Stops the loaded song. */
    public void stopMusic() {
        if (!loaded) {
            return;
        }
        player.reset();
        loaded = false;
        prepared = false;
        stage("STOP", current);
    }

    /** Pauses. */
    public void pauseMusic() {
        if (prepared && player.isPlaying()) {
            player.pause();
            stage("PAUSE", current);
        }
    }

    /** Resumes. */
    public void restoreMusic() {
        if (prepared && !player.isPlaying()) {
            player.start();
            stage("PLAYING", current);
        }
    }

    /** Whether a next song is queued. */
    public boolean isSkipToNextEnabled() {
        return index >= 0 && index + 1 < queue.size();
    }

    /** Plays the next song. */
    public void skipToNext() {
        if (isSkipToNextEnabled()) {
            play(index + 1);
        }
    }

    /** Whether a previous song is queued. */
    public boolean isSkipToPreviousEnabled() {
        return index > 0;
    }

    /** Plays the previous song. */
    public void skipToPrevious() {
        if (isSkipToPreviousEnabled()) {
            play(index - 1);
        }
    }

    /** Whether no song is loaded. */
    public boolean isIdea() {
        return !loaded;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** Position in ms. */
    public long getPlayingPosition() {
        return prepared ? player.getCurrentPosition() : 0L;
    }

    /** Duration in ms, 0 until the song is prepared. */
    public long getDuration() {
        return prepared ? player.getDuration() : 0L;
    }

    /** Seeks; before the requested song is prepared, the position is kept for its start. */
    public void seekTo(long position) {
        if (prepared && request == startedRequest) {
            player.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
    }

    /** The loaded (or last loaded) song. */
    public SongInfo getNowPlayingSongInfo() {
        return current;
    }

    /** Id of the loaded (or last loaded) song. */
    public String getNowPlayingSongId() {
        SongInfo song = current;
        return song == null ? null : song.songId;
    }

    /** Sets the volume; mute silences the player. */
    public void setVolume(boolean mute, float volume) {
        this.muted = mute;
        this.volume = volume;
        applyVolume();
    }

    /** Adds a stage listener under a tag, replacing the one with that tag. */
    public void addPlayerEventListener(com.lzx.starrysky.OnPlayerEventListener listener, String tag) {
        stageListeners.put(tag, listener);
    }

    /** Removes the stage listener with this tag. */
    public void removePlayerEventListener(String tag) {
        stageListeners.remove(tag);
    }

    /** Player events for owners with a lifecycle. */
    public Events events() {
        return events;
    }

    /** Player events that follow an owner's lifecycle. */
    public class Events {

        /** Sends the events to the listener until the owner is destroyed. */
        public void observe(LifecycleOwner owner, final OnPlayerEventListener listener) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            eventListeners.add(listener);
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        eventListeners.remove(listener);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    void play(int position) {
        index = position;
        pendingSeek = -1;
        final int id = ++request;
        final SongInfo song = queue.get(position);
        c.t.a.TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                intercept(id, song, 0);
            }
        });
    }

    /** Runs interceptor number n on the calling worker thread, then the next, then the start. */
    void intercept(final int id, final SongInfo song, final int n) {
        if (n >= config.settings.interceptors.size()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    start(id, song);
                }
            });
            return;
        }
        config.settings.interceptors.get(n).process(song, interceptorContext, new com.lzx.starrysky.intercept.InterceptorCallback() {
            @Override
            public void onContinue(SongInfo songInfo) {
                intercept(id, songInfo, n + 1);
            }

            @Override
            public void onInterrupt(final Throwable reason) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        stopped(id, song, reason);
                    }
                });
            }

            @Override
            public boolean isReplaced() {
                return id != request;
            }
        });
    }

    void stopped(int id, SongInfo song, Throwable reason) {
        if (id != request || reason instanceof c.p.b.h.PlayInterruptedException) {
            return;
        }
        stage("ERROR", song);
        for (OnPlayerEventListener listener : eventListeners) {
            listener.onError(-1, reason == null ? null : reason.getMessage());
        }
    }

    void start(int id, SongInfo song) {
        if (id != request) {
            return;
        }
        startedRequest = id;
        current = song;
        cover = null;
        if (player == null) {
            // Plays on a bare MediaPlayer held by this object, unlike the library, which by
            // default plays through ExoPlayer inside its playback service.
            player = new MediaPlayer();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    applyVolume();
                    if (pendingSeek >= 0) {
                        mp.seekTo((int) pendingSeek);
                        pendingSeek = -1;
                    }
                    mp.start();
                    stage("PLAYING", current);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    SongInfo done = current;
                    for (OnPlayerEventListener listener : eventListeners) {
                        listener.onPlayCompletion(done);
                    }
                    // Either moves to the next queued song or goes idle, with no repeat mode,
                    // unlike the library, whose completion follows the repeat mode that is set.
                    if (isSkipToNextEnabled()) {
                        skipToNext();
                    } else {
                        mp.reset();
                        loaded = false;
                        prepared = false;
                        stage("IDEA", done);
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    failed(what, "MediaPlayer error " + what + "/" + extra);
                    return true;
                }
            });
        }
        player.reset();
        loaded = true;
        prepared = false;
        stage("BUFFERING", song);
        loadCover(song);
        try {
            player.setDataSource(song.songUrl);
            player.prepareAsync();
        } catch (Exception e) {
            failed(-1, e.getMessage());
        }
    }

    void failed(int code, String message) {
        player.reset();
        loaded = false;
        prepared = false;
        stage("ERROR", current);
        for (OnPlayerEventListener listener : eventListeners) {
            listener.onError(code, message);
        }
    }

    void applyVolume() {
        if (player != null) {
            float level = muted ? 0f : volume;
            player.setVolume(level, level);
        }
    }

    /** Sends a stage message to the stage listeners and the matching event to the event listeners. */
    void stage(String stage, SongInfo song) {
        PlaybackStage message = new PlaybackStage(stage, song);
        for (com.lzx.starrysky.OnPlayerEventListener listener : new ArrayList<>(stageListeners.values())) {
            listener.onPlaybackStageChange(message);
        }
        for (OnPlayerEventListener listener : eventListeners) {
            switch (stage) {
                case "PLAYING":
                    listener.onPlayerStart();
                    break;
                case "PAUSE":
                    listener.onPlayerPause();
                    break;
                case "STOP":
                    listener.onPlayerStop();
                    break;
                case "BUFFERING":
                    listener.onBuffering();
                    break;
                default:
                    break;
            }
        }
        notification("PAUSE".equals(stage));
    }

    void loadCover(final SongInfo song) {
        if (config.settings.imageLoaderStrategy == null || song == null || TextUtils.isEmpty(song.songCover)) {
            return;
        }
        config.settings.imageLoaderStrategy.loadImage(context, song.songCover, new com.lzx.starrysky.imageloader.ImageLoaderCallBack() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (song == current && loaded) {
                    cover = bitmap;
                    notification(!isPlaying());
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }
        });
    }

    /** Shows the loaded song; the notification opens the configured activity. */
    void notification(boolean paused) {
        if (!config.settings.isOpenNotification || config.settings.notificationConfig == null
                || TextUtils.isEmpty(config.settings.notificationConfig.targetClass)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        SongInfo song = current;
        if (!loaded || song == null) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Playback",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent();
        intent.setClassName(context, config.settings.notificationConfig.targetClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Shows only title, artist, a state icon and a tap target, with no playback buttons, while
        // the library's notifications carry play, pause and skip controls.
        builder.setSmallIcon(paused ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play)
                .setContentTitle(song.songName)
                .setContentText(song.artist)
                .setContentIntent(contentIntent)
                .setOngoing(!paused);
        if (cover != null) {
            builder.setLargeIcon(cover);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
