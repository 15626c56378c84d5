/*
 * Plays music videos for one song at a time and lets the user step through the video entries taken
 * from the shared audio playlist. onCreate pauses any audio playback and wires the toolbar,
 * controller, seek bar and transport buttons. It then takes the starting song from saved state,
 * the launching intent or the current audio track and passes it to showSong, which fills the title
 * area and promo slot and calls loadAndPlay. loadAndPlay tries a local video file, then a
 * downloaded video row, then resolves a URL on a background task and plays it through a shared
 * caching proxy. The play mode read from preferences decides looping and whether next and previous
 * walk songs or shuffledSongs; the pop-up button hands playback to the audio player and sets
 * keepPlaying so onDestroy skips the exit ad.
 */
package com.cynenor.gomp3download.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads2.AdManager;
import app.ads2.MoPubAdManager;
import app.ads2.MoPubInterstitialManager;
import app.ads2.VungleAdHelper;
import app.ads.promo.PromoManager;
import app.ads.StringDecryptor;
import app.lyric.SongRepository;
import app.lyric.SongCache;
import app.db.DownloadedTable;
import app.playlist.dialog.PlaylistPickerDialog;
import app.media.AppPrefs;
import app.media.AppUtils;
import com.lzx.starrysky.StarrySky;
import app.task.core.TaskCallback;
import app.task.core.TaskExecutor;
import app.video.controller.MusicVideoController;

import b.w.MusicStore;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;

import com.dueeeke.videoplayer.player.VideoView;
import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.widget.PlayPauseView;
import com.lzx.starrysky.SongInfo;

import support.ui.base.BaseActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class MusicMVActivity extends BaseActivity {

    public static final String TAG = MusicMVActivity.class.getSimpleName();

    /**
     * Static flag shared by every instance: set while this screen is created or resumed, cleared
     * on pause and when playback is handed to the background audio player.
     */
    public static boolean isForeground = false;

    public MusicVideoController videoController;
    public VideoView videoView;
    public SongInfo currentSong;
    public TextView titleView;
    public TextView artistView;
    public TextView positionView;
    public TextView durationView;
    public ImageView playModeButton;
    public ImageView nextButton;
    public ImageView previousButton;

    public View controlOverlay;
    public PlayPauseView playPauseView;

    public SeekBar seekBar;

    public Toolbar toolbar;

    public FrameLayout containerLayout;
    /**
     * Video entries copied from the audio playlist in onCreate; their order drives next and
     * previous in the in-order and repeat-one modes.
     */
    public ArrayList<SongInfo> songs = new ArrayList<>();

    public MoPubInterstitialManager interstitialHelper;
    /**
     * The one URL-resolution task in flight; each loadAndPlay that reaches the background step
     * cancels and replaces it, and onDestroy cancels it.
     */
    public TaskCallback<String> pendingUrlTask;

    /**
     * Recomputed from currentSong by next and previous before every move, so a restored value only
     * lasts until the first move.
     */
    public int currentIndex = 0;
    /**
     * Shuffled copy of songs, rebuilt when shuffle mode is chosen or is active at start; used as
     * the order while the mode is 2.
     */
    public ArrayList<SongInfo> shuffledSongs = new ArrayList<>();

    public boolean isSeeking = false;
    /**
     * Set once playback moves to the audio player, so that onDestroy does not show an ad over the
     * background handoff.
     */
    public boolean keepPlaying = false;

    /**
     * Passes the song as the "song" extra that onCreate reads back; NEW_TASK lets a non-activity
     * context launch it, and any failure is printed and swallowed.
     */
    public static void start(Context context, SongInfo song) {
        try {
            Intent intent = new Intent(context, MusicMVActivity.class);
            intent.putExtra("song", (android.os.Parcelable) song);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A local interstitial and the fallback placement are loaded only when no global
        // interstitial is ready; onDestroy tries these sources in the same order.
        if (!AdManager.isInterstitialReady()) {
            interstitialHelper = new MoPubInterstitialManager();
            interstitialHelper.loadInterstitial(this);
            VungleAdHelper.loadPlacement();
        }

        if (App.isNightMode()) {
            AppUtils.setImmersiveMode(getWindow(), false, R.color.status_bar_night);
        } else {
            AppUtils.setImmersiveMode(getWindow(), true, R.color.status_bar_day);
        }

        try {
            MusicMVActivity.isForeground = true;
            // Pausing audio keeps sound and video from playing together; errors here are printed
            // and do not stop the rest of setup.
            if (StarrySky.with().isPlaying()) {

                /** we watch music video don't watch audio*/
                StarrySky.with().pauseMusic();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_music_mv);

        containerLayout = findViewById(R.id.container_layout);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());

        /** update ui*/
        if (App.isNightMode()) {
            toolbar.setNavigationIcon(R.drawable.ic_nav_back_night);
            toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favorite_night);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_nav_back_day);
            toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favorite_day);
        }
        // Every branch falls through to return false, whichever item was chosen.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                switch (itemId) {

                    case R.id.action_dialog_add: {
                        try {
                            PlaylistPickerDialog.newInstance(currentSong).show(getSupportFragmentManager(), "AddToPlaylist");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case R.id.action_share: {
                        AppUtils.shareSong(currentSong, MusicMVActivity.this);
                        break;
                    }
                    case R.id.action_favorite: {
                        // Acts only once a song URL exists. loadAndPlay hides this item and shows
                        // it again only after writing the resolved URL into songUrl, so the saved
                        // entry carries that address and is flagged as a video.
                        if (currentSong != null && !TextUtils.isEmpty(currentSong.songUrl)) {
                            currentSong.setDownloadUrl(currentSong.songUrl);
                            currentSong.isMv = true;
                            SongCache.save(currentSong);
                            MusicStore.logDownload(currentSong.songName, currentSong.type);
                        }
                        break;
                    }
                }
                return false;
            }
        });

        videoView = findViewById(R.id.video_view);
        videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {

                // react to the player's play state codes
                switch (playState) {
                    // The error state and code 8 share this branch: the icon shows paused, the
                    // overlay is hidden and the toggle that showControls disabled becomes
                    // clickable again.
                    case VideoView.STATE_ERROR:
                    case 8:
                        if (playPauseView.isPlaying()) {
                            playPauseView.pause();
                        }
                        controlOverlay.setVisibility(View.GONE);
                        playPauseView.setClickable(true);
                        break;
                    case VideoView.STATE_IDLE:
                        seekBar.setProgress(0);
                        seekBar.setSecondaryProgress(0);
                        break;
                    // Prepared and buffered both end the loading phase, so the overlay goes away
                    // and the toggle is usable.
                    case VideoView.STATE_PREPARED:
                    case VideoView.STATE_BUFFERED:
                        hideControls();
                        break;
                    case VideoView.STATE_PLAYING:
                        if (!playPauseView.isPlaying()) {
                            playPauseView.play();
                        }
                        break;
                    case VideoView.STATE_PAUSED:
                        if (playPauseView.isPlaying()) {
                            playPauseView.pause();
                        }
                        controlOverlay.setVisibility(View.GONE);
                        break;
                    // Resets both progress layers before advancing, so the next song's bar starts
                    // from zero.
                    case VideoView.STATE_PLAYBACK_COMPLETED: {

                        seekBar.setProgress(0);
                        seekBar.setSecondaryProgress(0);
                        playNextSong();
                        break;
                    }
                    // Buffering brings back the loading overlay and blocks the play toggle until
                    // playback is ready again.
                    case VideoView.STATE_BUFFERING:
                        showControls();
                        break;
                }

            }
        });

        // Example: a 1080 px wide screen gives a view 986 px wide (1080 × 0.913 truncated), then
        // 554 px high (986 × 0.562 truncated).
        int screenWidth = AppUtils.getScreenWidth();
        videoView.getLayoutParams().width = (int) ((float) screenWidth * 0.913);
        /** 16 by 9*/
        videoView.getLayoutParams().height = (int) ((float)videoView.getLayoutParams().width * 0.562);

        videoController = new MusicVideoController(this);
        videoView.setVideoController(videoController);
        videoController.setFullscreenEnabled(false);
        // Retry releases the player and runs the same three-step source lookup again for the
        // current song.
        videoController.setTryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (currentSong != null) {
                        videoView.release();
                        loadAndPlay(currentSong);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        videoController.setPlayCallBack(new MusicVideoController.PlayCallBack() {
        });

        // Pauses the video, starts the same song in the audio player at the video's position when
        // that is past zero, then finishes; keepPlaying stops onDestroy from showing an ad.
        findViewById(R.id.action_pop_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (currentSong != null) {
                    videoView.pause();
                    MusicMVActivity.isForeground = false;

                    keepPlaying = true;
                    StarrySky.with().playMusicByInfo(currentSong);
                    if (videoView.getCurrentPosition() > 0) {
                        StarrySky.with().seekTo(videoView.getCurrentPosition());
                    }

                    AppUtils.showShortToast(R.string.play_in_background);
                    finish();
                }

            }
        });

        titleView = findViewById(R.id.title_view);
        artistView = findViewById(R.id.artist_view);
        positionView = findViewById(R.id.audio_position);
        seekBar = findViewById(R.id.progress_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Progress updates stop while the thumb is dragged, so the controller cannot move
                // it under the user's finger.
                isSeeking = true;
                videoController.stopProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                videoController.startProgress();

                // Maps the bar position onto the video length; for example, a 200000 ms video with
                // progress 50 of max 100 seeks to 100000 ms.
                long trackPosition = videoView.getDuration() * seekBar.getProgress() / seekBar.getMax();
                videoView.seekTo((int) trackPosition);
            }
        });

        durationView = findViewById(R.id.audio_duration);

        previousButton = findViewById(R.id.action_previous);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPreviousSong();
            }
        });

        nextButton = findViewById(R.id.action_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNextSong();
            }
        });

        controlOverlay = findViewById(R.id.control_overlay);
        playPauseView = findViewById(R.id.play_pause_view);
        // The icon starts in its playing state; state callbacks switch it to paused on errors and
        // pauses.
        playPauseView.play();
        playPauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (videoView.isPlaying()) {
                    videoView.pause();

                    /** update ui*/
                    playPauseView.pause();
                } else {
                    videoView.resume();

                    /** update ui*/
                    playPauseView.play();
                }
            }
        });

        // Restore order is the saved bundle (song and index), then the intent extra, then the
        // audio player's current track; if all are null, showSong returns early and nothing plays.
        SongInfo song = null;
        if (savedInstanceState != null) {
            song = savedInstanceState.getParcelable("song");
            currentIndex = savedInstanceState.getInt("currentIndex");

        } else {
            song = getIntent().getParcelableExtra("song");
            if (song == null) {
                song = StarrySky.with().getNowPlayingSongInfo();
            }
        }

        playModeButton = findViewById(R.id.action_play_mode);
        playModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cycles 0 (in order) → 1 (repeat one) → 2 (shuffle) → 0; for example, mode 2
                // becomes (2 + 1) % 3 = 0.
                int newMode = (AppPrefs.getPlayMode() + 1) % 3;

                /** save to shared pref*/
                App.musicPrefs.edit().putInt(StringDecryptor.decrypt(""), newMode).apply();

                switch (newMode) {
                    case 0: {
                        videoView.setLooping(false);
                        AppUtils.showShortToast(R.string.mode_in_order);

                        playModeButton.setImageResource(R.drawable.ic_mode_in_order);
                        break;
                    }
                    case 1: {
                        videoView.setLooping(true);
                        AppUtils.showShortToast(R.string.mode_repeat_one);

                        playModeButton.setImageResource(R.drawable.ic_mode_repeat_one);
                        break;
                    }
                    case 2: {

                        // Each time shuffle is chosen, the copy is rebuilt from the current songs
                        // and shuffled again.
                        shuffledSongs.clear();
                        shuffledSongs.addAll(songs);
                        Collections.shuffle(shuffledSongs);
                        videoView.setLooping(false);
                        AppUtils.showShortToast(R.string.mode_shuffle);

                        playModeButton.setImageResource(R.drawable.ic_mode_shuffle);
                        break;
                    }
                }
            }
        });
        // The first song is shown before songs is filled, so it plays even if it is not in that
        // list; later moves then see an index of -1.
        showSong(song);

        songs.clear();
        // Keeps only playlist entries whose type equals this literal, in playlist order.
        for (SongInfo playlistSong : StarrySky.with().getPlayList()) {
            if ("msv_ysmic_musdic".equals(playlistSong.type)) {
                songs.add(playlistSong);
            }
        }

        // Applies the stored mode without a toast; unlike the click handler, the shuffle branch
        // here does not call setLooping.
        int playMode = AppPrefs.getPlayMode();
        switch (playMode) {
            case 0: {
                videoView.setLooping(false);
                playModeButton.setImageResource(R.drawable.ic_mode_in_order);
                break;
            }
            case 1: {
                videoView.setLooping(true);
                playModeButton.setImageResource(R.drawable.ic_mode_repeat_one);
                break;
            }
            case 2: {
                shuffledSongs.clear();
                shuffledSongs.addAll(songs);
                Collections.shuffle(shuffledSongs);

                playModeButton.setImageResource(R.drawable.ic_mode_shuffle);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A link still resolving would start the released video view.
        if (pendingUrlTask != null) {
            TaskExecutor.cancel(pendingUrlTask);
        }
        videoView.clearOnStateChangeListeners();
        videoView.release();

        // When playback was not handed off, tries the global interstitial, then the locally loaded
        // one if it reports ready, then the fallback ad helper.
        if (!keepPlaying) {
            if (AdManager.isInterstitialReady()) {
                AdManager.showInterstitial();
            } else if (interstitialHelper != null && interstitialHelper.interstitial != null && interstitialHelper.interstitial.isReady()) {
                interstitialHelper.showLoadedInterstitial();
            } else {
                VungleAdHelper.playAd();
            }
        }

    }

    @Override
    public void handleBackPressed() {
        // The video view gets the back press first; the activity handles it only when the view
        // does not consume it.
        if (!videoView.onBackPressed()) {
            super.handleBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicMVActivity.isForeground = true;
        // Resume and pause mirror the activity lifecycle, so the video stops whenever the screen
        // is not in front.
        videoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicMVActivity.isForeground = false;
        videoView.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The song is saved only when one is set, but the index is always saved; onCreate reads
        // both keys back.
        if (currentSong != null) {
            outState.putParcelable("song", currentSong);
        }
        outState.putInt("currentIndex", currentIndex);
    }

    /**
     * Loading state: overlay shown, icon forced to playing and the toggle made unclickable so it
     * cannot act while nothing is ready.
     */
    public void showControls() {
        controlOverlay.setVisibility(View.VISIBLE);
        if (!playPauseView.isPlaying()) {
            playPauseView.play();
        }
        playPauseView.setClickable(false);
    }

    /**
     * Ends the loading state: the overlay is hidden and the toggle is clickable again, with the
     * icon still showing playing.
     */
    public void hideControls() {
        controlOverlay.setVisibility(View.GONE);
        if (!playPauseView.isPlaying()) {
            playPauseView.play();
        }
        playPauseView.setClickable(true);
    }

    public final void showSong(SongInfo song) {

        if (song == null) {
            return;
        }

        // The promo slot tries the native banner, then a preloaded ad, then a house promo; when
        // all three are null, the container keeps what it showed before.
        View promoView = AdManager.getNativeBannerView(this);
        if (promoView == null) {
            promoView = MoPubAdManager.inflatePreloadedAd();
            if (promoView == null) {
                promoView = PromoManager.createPromoView(this);
            }
        }
        if (promoView != null) {

            containerLayout.removeAllViews();
            containerLayout.addView(promoView);
        }

        // currentSong is set before loading so that retry, favourite, share and next or previous
        // act on the new song.
        currentSong = song;
        titleView.setText(song.songName);
        if (!TextUtils.isEmpty(song.artist)) {

            artistView.setVisibility(View.VISIBLE);
            artistView.setText(song.artist);
        } else {
            artistView.setVisibility(View.GONE);
        }

        videoController.setTitle(song.songName);

        ImageView thumb = videoController.getImageThumb();
        if (thumb != null) {

            AppUtils.loadImage(song.songCover, thumb, R.drawable.mv_thumb_placeholder);
        }

        loadAndPlay(song);

    }

    public final void loadAndPlay(SongInfo song) {

        // Hidden until a URL is resolved in the background step; the first two steps never show it
        // again.
        toolbar.getMenu().findItem(R.id.action_favorite).setVisible(false);

        showControls();

        /** 1 play the song's own mv url*/
        if (song.isLocalFile() && song.isMv && !TextUtils.isEmpty(song.songUrl)) {

            videoView.setUrl(song.songUrl);
            videoView.start();
            return;
        }

        /** 2 look for a downloaded mv with the same id*/
        SongInfo downloadedMv = null;
        String where = "id = ? ";
        String[] whereArgs = {song.songId};
        Cursor cursor = null;
        try {
            // Looks up downloaded rows whose id equals this song's id.
            cursor = App.appContext.getContentResolver().query(DownloadedTable.CONTENT_URI,
                    null, where, whereArgs, null);

            while (cursor != null && cursor.moveToNext()) {

                SongInfo item = new SongInfo();
                item.setType(cursor.getString(cursor.getColumnIndexOrThrow("music_type")));
                item.setSongName(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                item.setSongUrl(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                item.setArtist(cursor.getString(cursor.getColumnIndexOrThrow("artistName")));
                item.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow("albumName")));
                // The id is read as an int and stored back as its decimal string.
                item.setSongId(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("id"))));
                item.setSongCover(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                item.isMv = (cursor.getInt(cursor.getColumnIndexOrThrow("is_mv")) == 1);
                item.setSourceUrl(cursor.getString(cursor.getColumnIndexOrThrow("y_music_url")));

                // The first row flagged as a video wins; rows with the same id that are not videos
                // are skipped.
                if (item.isMv) {
                    downloadedMv = item;
                    break;
                }
            }
        } catch (Throwable e) {
            // Query errors are swallowed, so a failed lookup falls through to the background step.
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (downloadedMv != null && downloadedMv.isMv && !TextUtils.isEmpty(downloadedMv.songUrl)) {

            videoView.setUrl(downloadedMv.songUrl);
            videoView.start();
            return;
        }

        /** 3 resolve the video url in the background*/
        if (!TextUtils.isEmpty(song.sourceUrl)) {

            // Cancelling the previous task stops a slower, older resolution from starting the
            // wrong video after a skip.
            if (pendingUrlTask != null) {
                TaskExecutor.cancel(pendingUrlTask);
            }

            pendingUrlTask = new TaskCallback<String>() {

                @Override
                public String doInBackground() throws InterruptedException {

                    return SongRepository.getVideoUrl(song.sourceUrl);
                }

                @Override
                public void onSuccess(String result) {

                    // Plays only a non-empty result while the screen is still open and the task
                    // was not cancelled.
                    if (!TextUtils.isEmpty(result) && !MusicMVActivity.this.isFinishing() && !isCanceled()) {

                        Context context = App.appContext;
                        String playUrl = null;
                        HttpProxyCacheServer proxy = MusicStore.videoCacheProxy;
                        // The caching proxy is built on first use and kept in MusicStore, so later
                        // songs reuse the same server and port.
                        if (proxy == null) {
                            com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage sourceInfoStorage = new com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage(context);
                            File cacheDir;
                            // Cache directory fallback: external cache when storage is mounted,
                            // then internal cache, then a fixed path under the app's data
                            // directory.
                            if ("mounted".equals(Environment.getExternalStorageState())) {
                                cacheDir = context.getExternalCacheDir();
                            } else {
                                cacheDir = null;
                            }
                            if (cacheDir == null) {
                                cacheDir = context.getCacheDir();
                            }
                            if (cacheDir == null) {
                                String cachePath = "/data/data/" + context.getPackageName() + "/cache/";
                                cacheDir = new File(cachePath);
                            }
                            File cacheRoot = new File(cacheDir, "video-cache");
                            com.danikula.videocache.file.Md5FileNameGenerator fileNameGenerator = new com.danikula.videocache.file.Md5FileNameGenerator();
                            com.danikula.videocache.headers.EmptyHeadersInjector headerInjector = new com.danikula.videocache.headers.EmptyHeadersInjector();
                            // Caps the cache at 536870912 bytes (512 MiB) and evicts the least
                            // recently used files first.
                            TotalSizeLruDiskUsage diskUsage = new TotalSizeLruDiskUsage(536870912L);
                            com.danikula.videocache.Config config = new com.danikula.videocache.Config(cacheRoot, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector);
                            proxy = new HttpProxyCacheServer(config, null);
                            MusicStore.videoCacheProxy = proxy;
                        }

                        // A fully cached file is touched so eviction treats it as recently used,
                        // then played from disk without going through the proxy.
                        if (proxy.getCacheFile(result).exists()) {
                            File file = proxy.getCacheFile(result);
                            com.danikula.videocache.file.LruDiskUsage lruDiskUsage = proxy.config.diskUsage;
                            lruDiskUsage.workerThread.submit(lruDiskUsage.new TouchCallable(file));
                            playUrl = Uri.fromFile(file).toString();
                        } else {

                            String encodedUrl = null;
                            try {
                                encodedUrl = URLEncoder.encode(result, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                throw new RuntimeException("Error encoding url", e);
                            }
                            playUrl = String.format(Locale.US, "http://%s:%d/%s",
                                    "127.0.0.1", proxy.port, encodedUrl);
                        }

                        videoView.setUrl(playUrl);
                        videoView.start();

                        // Stores the resolved URL, not the proxy or file address, so favourites
                        // save the source link.
                        currentSong.songUrl = result;

                        toolbar.getMenu().findItem(R.id.action_favorite).setVisible(true);

                    } else if (TextUtils.isEmpty(result)) {
                        // An empty result puts the view into its error state; a non-empty result
                        // that arrives after closing or cancelling is dropped.
                        videoView.onError();
                    }
                }
            };

            TaskExecutor.execute(pendingUrlTask);
        }
    }

    /**
     * Finds the current song in the list for the active mode; an index of -1 or 0 gives the
     * no-previous toast.
     */
    public final void playPreviousSong() {

        try {
            if (AppPrefs.getPlayMode() == 2) {
                currentIndex = shuffledSongs.indexOf(currentSong);
            } else {
                currentIndex = songs.indexOf(currentSong);
            }
            if ((currentIndex - 1) >= 0) {
                currentIndex = currentIndex - 1;
                if (songs.size() > currentIndex) {

                    videoView.release();
                    showSong(AppPrefs.getPlayMode() == 2 ? shuffledSongs.get(currentIndex) : songs.get(currentIndex));
                }
            } else {

                AppUtils.showShortToast(R.string.mv_no_previous);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A song missing from the list gives -1, so next plays entry 0; on the last entry it shows the
     * no-next toast; both modes check the bound against songs.size().
     */
    public final void playNextSong() {

        try {
            if (AppPrefs.getPlayMode() == 2) {
                currentIndex = shuffledSongs.indexOf(currentSong);
            } else {
                currentIndex = songs.indexOf(currentSong);
            }

            if ((currentIndex + 1) < songs.size()) {
                currentIndex = currentIndex + 1;
                if (songs.size() > currentIndex) {

                    videoView.release();
                    showSong(AppPrefs.getPlayMode() == 2 ? shuffledSongs.get(currentIndex) : songs.get(currentIndex));
                }
            } else {

                AppUtils.showShortToast(R.string.mv_no_next);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static TextView getPositionView(MusicMVActivity activity) {
        return activity.positionView;
    }

    public static TextView getDurationView(MusicMVActivity activity) {
        return activity.durationView;
    }

    /**
     * Same bounds checks and toasts as the next button.
     */
    public static void triggerNext(MusicMVActivity activity) {
        activity.playNextSong();
    }

    public static void triggerPrevious(MusicMVActivity activity) {
        activity.playPreviousSong();
    }

    public static String getTag() {
        return TAG;
    }

}
