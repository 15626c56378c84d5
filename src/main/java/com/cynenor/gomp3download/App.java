/*
 * Sets up the app's main process: networking, the StarrySky music player with its playback
 * interceptor and cover loader, the fragment library, ad SDKs, the video player, preferences and
 * the day/night theme. PlaybackInterceptor and playerListener report playback progress to the UI
 * by posting sticky PlaybackEvent objects on EventBus. The first flag is true while a song is
 * being prepared or is buffering, and false once it starts, fails or is refused. App also serves
 * as NativeAdHost: loadAd tries one native ad source and, on failure, NativeAdLoadCallback falls
 * back to another and hands the view to the listener from setAdListener. The static appContext and
 * musicPrefs are assigned in onCreate and must be set before anything else reads them.
 */
package com.cynenor.gomp3download;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.liulishuo.filedownloader.FileDownloader;
import com.lzx.starrysky.StarrySky;

import app.ads.StringDecryptor;
import app.ads.promo.PromoItem;
import app.ads.promo.PromoListener;
import app.ads.promo.PromoManager;
import app.ads2.AdManager;
import app.ads2.MoPubAdManager;
import app.ads2.VungleAdHelper;
import app.ads2.VungleInitListener;
import app.lyric.AppConfig;
import app.lyric.Preloader;
import app.lyric.SongRepository;
import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.RoundRobinPicker;
import app.media.SongUrlResolver;
import app.model2.PlaybackEvent;
import app.nativead.NativeAdContext;
import app.nativead.NativeAdHost;
import app.nativead.NativeAdInitTask;
import app.stats.Analytics;

import com.afollestad.materialdialogs.RatingActivity;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.cynenor.gomp3download.ui.MainActivity;
import com.cynenor.gomp3download.ui.MusicMVActivity;
import com.lzx.starrysky.SongInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;

import org.greenrobot.eventbus.EventBus;

import java.io.InterruptedIOException;
import java.util.List;
import com.androidnetworking.internal.ANImageLoader;
import com.androidnetworking.internal.ANRequestQueue;
import com.androidnetworking.internal.InternalNetworking;

public class App extends MultiDexApplication implements NativeAdHost {
    /**
     * Assigned first in onCreate and read later by the interceptor's URL resolution and by several
     * SDK setups, so it is null before onCreate runs.
     */
    public static Context appContext;
    /**
     * Read through getNativeAd and set back to null by destroyNativeAd once the ad has finished
     * displaying.
     */
    public VungleNativeAd nativeAd;
    /**
     * Receives the fallback ad view; while it is null, a fallback ad that finishes loading is
     * dropped by ExStartRunnable.
     */
    public NativeAdHost.Listener nativeAdListener;
    /**
     * Backed by the "my_music" preferences file and holds the "night_model" theme flag; setDayMode
     * and setNightMode fail if they are called before onCreate assigns it.
     */
    public static SharedPreferences musicPrefs;

    /**
     * On BUFFERING it is scheduled for 120 ms later, and on PLAYING it is removed. The "preparing"
     * sticky event therefore appears only when buffering lasts past 120 ms without PLAYING
     * arriving, e.g. a 500 ms stall shows it and a 50 ms one does not.
     */
    public Runnable pauseTimeoutTask = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().postSticky(new PlaybackEvent(true, false, null));
        }
    };

    /**
     * Checks only the app-wide default mode, so MODE_NIGHT_FOLLOW_SYSTEM returns false even when
     * the system is dark.
     */
    public static boolean isNightMode() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the crash reporter and downloader setup below, which are passed this
        // context.
        appContext = this;
        CrashReport.initCrashReport(appContext);
        // 1. 是否在主进程中
        FileDownloader.setup(appContext);
        // Android runs onCreate in every process of the app, so crash reporting and FileDownloader
        // are set up everywhere. Everything after this block runs only when the current process
        // name equals the package name. If no running process matches the pid, processName stays
        // "" and the method returns early; an empty package name skips the check entirely.
        String packageName = getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            int myPid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> processes =
                    ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            String processName = "";
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    if (processInfo.pid == myPid) {
                        processName = processInfo.processName;
                        break;
                    }
                }
            }
            if (!packageName.equals(processName)) {
                return;
            }
        }
        Preloader.warmUp();

        InternalNetworking.setClientWithCache(getApplicationContext());

        ANRequestQueue.getInstance();
        ANImageLoader.initialize();
        // From API 28, each process that uses WebView needs its own data directory, and the suffix
        // must be set before the first WebView is created in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String webViewProcessName = null;
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List runningAppProcesses = activityManager.getRunningAppProcesses();
            for (Object item : runningAppProcesses) {
                ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) item;
                if (processInfo.pid == pid) {
                    webViewProcessName = processInfo.processName;
                    break;
                }
            }
            // Non-main processes get their own WebView data directory
            if (!appContext.getPackageName().equals(webViewProcessName)) {
                WebView.setDataDirectorySuffix(webViewProcessName);
            }
        }
        // 3. 配置播放器
        com.lzx.starrysky.StarrySkyConfig defaultConfig = new com.lzx.starrysky.StarrySkyConfig(new com.lzx.starrysky.StarrySkyConfig.Builder());
        // Starts from a copy of the default config, so only the fields set below differ from
        // StarrySky's defaults.
        com.lzx.starrysky.StarrySkyConfig.Builder config = new com.lzx.starrysky.StarrySkyConfig.Builder(defaultConfig);
        config.isOpenCache = true;
        // The player notification is enabled only on API 23 and above; tapping it opens
        // MainActivity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            config.isOpenNotification = true;
            com.lzx.starrysky.notification.NotificationConfig.Builder notificationBuilder = new com.lzx.starrysky.notification.NotificationConfig.Builder();
            notificationBuilder.targetClass = MainActivity.class.getName();
            config.notificationConfig = new com.lzx.starrysky.notification.NotificationConfig(notificationBuilder);
        } else {
            config.isOpenNotification = false;
        }
        // 在 service 启动之前添加传过来的播放拦截器
        config.interceptors.add(new PlaybackInterceptor(appContext));
        // 设置播放器加载封面 ImageView 的接口
        config.imageLoaderStrategy = new ImageLoader();

        // 绑定 MediaService
        StarrySky.init(this, new com.lzx.starrysky.StarrySkyConfig(config), new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The listener can only be registered after the media service binds, so it lives
                // in this callback and is keyed by the simple name "App".
                StarrySky.with().addPlayerEventListener(playerListener, App.class.getSimpleName());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        });

        /**
         *  bug 日志拦截
         */
        me.yokeyword.fragmentation.Fragmentation.FragmentationBuilder fragmentationBuilder = new me.yokeyword.fragmentation.Fragmentation.FragmentationBuilder();
        // Exceptions from the fragment library are printed and swallowed, so they do not crash the
        // app.
        fragmentationBuilder.handleException(new me.yokeyword.fragmentation.helper.ExceptionHandler() {
            @Override
            public void onException(Exception e) {
                e.printStackTrace();
            }
        });
        fragmentationBuilder.debug(false);
        fragmentationBuilder.install();

        // Ad SDK setup is wrapped so that any Throwable from it leaves the rest of onCreate
        // running. The AdManager fields are assigned before AdManager.init, which reads them.
        try {
            AdManager.appId = "";
            AdManager.appKey = "";
            AdManager.bannerUnitId = "";
            AdManager.nativeUnitId = "";
            // Init ads SDK
            AdManager.init(this);
            // Init mopub SDK
            MoPubAdManager.initialize(this, "", "", false);
            // Init vungle SDK
            VungleAdHelper.appContext = this;
            VungleAdHelper.placementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
            VungleAdHelper.nativePlacementId = "YOUR_NATIVE_PLACEMENT_ID";
            Vungle.init("", VungleAdHelper.appContext, new VungleInitListener());
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
        // Video Player
        VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create()).build());
        // The static context is set before NativeAdInitTask is posted to the background handler,
        // so the task can use it.
        NativeAdContext.context = this;
        Analytics.prefs = getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
        c.t.a.TaskRunner.getBackgroundHandler().post(new NativeAdInitTask());
        musicPrefs = getSharedPreferences("my_music", Context.MODE_PRIVATE);
        SongRepository.initNetwork();
        AppConfig.initialize();
        c.v.a.RatingReminder.context = this;
        c.v.a.RatingReminder.prefs = getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
        RatingActivity.showing = false;
        // Rewrites the same int (2) under its key into the default preferences on every launch.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt(StringDecryptor.decrypt(""), 2);
        editor.apply();
        RatingActivity.callback = new RatingActivity.Callback() {
            public void onFiveStars() {
                Analytics.logEvent("five_start");
            }

            public void onReject() {
                Analytics.logEvent("reject");
            }
        };
        // Registers this App as the host, so loadAd and destroyNativeAd are reachable through
        // NativeAdContext.
        NativeAdContext.getInstance().host = this;
        PromoListener promoListener = new PromoListener() {
            public void onPromo(PromoItem item) {
                AppUtils.openLink(item);
            }
        };
        PromoManager.appContext = this;
        PromoManager.listener = promoListener;
        // Restores the saved theme; the setter writes the same flag back, so the stored value does
        // not change here.
        if (musicPrefs.getBoolean("night_model", false)) {
            setNightMode();
        } else {
            setDayMode();
        }
        // Candidate entries built around the package name
        RoundRobinPicker.coverUrls.clear();
        // Nine entries are added, each built as decrypted text + package name + decrypted text.
        // The list is cleared just before, so it holds exactly these nine.
        RoundRobinPicker.coverUrls.add(StringDecryptor.decrypt("") + appContext.getPackageName() + StringDecryptor.decrypt("")
                + "");
        RoundRobinPicker.coverUrls.add(StringDecryptor.decrypt("") + appContext.getPackageName() + StringDecryptor.decrypt("")
                + "");
        RoundRobinPicker.coverUrls.add(StringDecryptor.decrypt("") + appContext.getPackageName() + StringDecryptor.decrypt("")
                + "");
        RoundRobinPicker.coverUrls.add(StringDecryptor.decrypt("") + appContext.getPackageName() + StringDecryptor.decrypt("")
                + "");
        RoundRobinPicker.coverUrls.add(StringDecryptor.decrypt("") + appContext.getPackageName() + StringDecryptor.decrypt("")
                + "");
        RoundRobinPicker.coverUrls.add(StringDecryptor.decrypt("") + appContext.getPackageName() + StringDecryptor.decrypt("")
                + "");
        RoundRobinPicker.coverUrls.add(StringDecryptor.decrypt("") + appContext.getPackageName() + StringDecryptor.decrypt("")
                + "");
        RoundRobinPicker.coverUrls.add(StringDecryptor.decrypt("") + appContext.getPackageName() + StringDecryptor.decrypt("")
                + "");
        RoundRobinPicker.coverUrls.add(StringDecryptor.decrypt("") + appContext.getPackageName() + StringDecryptor.decrypt("")
                + "");
    }


    /**
     * A static accessor for an instance field; destroyNativeAd goes through it.
     */
    public static VungleNativeAd getNativeAd(App app) {
        return app.nativeAd;
    }

    /**
     * apply() writes the preference asynchronously, while the mode change applies at once to
     * activities recreated afterwards.
     */
    public static void setDayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        musicPrefs.edit().putBoolean("night_model", false).apply();
    }

    public static void setNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        musicPrefs.edit().putBoolean("night_model", true).apply();
    }

    @Override
    public void destroyNativeAd(NativeAdHost.Listener listener) {
        nativeAdListener = null;
        VungleNativeAd nativeAd = getNativeAd(this);
        if (nativeAd != null) {
            try {
                nativeAd.finishDisplayingAd();
                this.nativeAd = null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void setAdListener(NativeAdHost.Listener listener) {
        nativeAdListener = listener;
    }

    @Override
    public void loadAd() {
        // A load failure goes to NativeAdLoadCallback.onLoadFailed, which requests a MoPub native
        // ad instead.
        VungleAdHelper.loadAd(VungleAdHelper.nativePlacementId, new NativeAdLoadCallback());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        com.bumptech.glide.Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN means the app's UI is no longer visible, so the whole Glide memory
        // cache is dropped before the level-based trim.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            com.bumptech.glide.Glide.get(this).clearMemory();
        }
        com.bumptech.glide.Glide.get(this).trimMemory(level);
    }

    /**
     * The constructor discards its argument; process reads the static App.appContext, which
     * onCreate set before this interceptor was created.
     */
    public static class PlaybackInterceptor implements com.lzx.starrysky.intercept.StarrySkyInterceptor {

        public PlaybackInterceptor(Context appContext) {
        }

        @Override
        public void process(SongInfo info, com.lzx.basecode.MainLooper mainLooper, com.lzx.starrysky.intercept.InterceptorCallback callback) {
            // For a null song, neither onContinue nor onInterrupt is called.
            if (null == info) {
                return;
            }
            // Clears any leftover sticky event so subscribers see only this request's state.
            EventBus.getDefault().removeStickyEvent(PlaybackEvent.class);
            // A different song than the current one was requested, so the current song is stopped;
            // the stop is posted to the main handler and any error it throws is ignored.
            if (!info.songId.equals(StarrySky.with().getNowPlayingSongId())) {
                c.t.a.TaskRunner.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StarrySky.with().stopMusic();
                        } catch (Throwable throwable) {
                            throwable.getMessage();
                        }
                    }
                });
            }
            // Without a URL, the song is first resolved over the network, and a sticky "preparing"
            // event with info is posted so the UI can show it while this blocks.
            if (TextUtils.isEmpty(info.songUrl)) {
                EventBus.getDefault().postSticky(new PlaybackEvent(true, true, info));
                boolean success = false;
                try {
                    success = SongUrlResolver.resolveSongUrl(appContext, info, false);
                } catch (InterruptedIOException | InterruptedException e) {
                    // An interruption cancels the whole play request. Each post-then-remove pair
                    // delivers the event to current subscribers but leaves nothing sticky for
                    // later ones.
                    e.printStackTrace();
                    // 中断掉整个播放请求
                    callback.onInterrupt(new c.p.b.h.PlayInterruptedException(c.p.b.h.PlayInterruptedException.class.getSimpleName()));
                    EventBus.getDefault().postSticky(new PlaybackEvent(false, false, info));
                    EventBus.getDefault().removeStickyEvent(PlaybackEvent.class);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    AppUtils.showShortToast(R.string.resolve_failed);
                }

                if (success) {
                    // Playback is allowed only when MusicMVActivity is not in the foreground and
                    // no newer request has replaced this one. For example, opening the MV screen
                    // during resolution makes the request interrupt here.
                    if (!MusicMVActivity.isForeground && !callback.isReplaced()) {
                        // 放行，通过
                        callback.onContinue(info);
                    } else {
                        callback.onInterrupt(new c.p.b.h.PlayInterruptedException(c.p.b.h.PlayInterruptedException.class.getSimpleName()));
                        EventBus.getDefault().postSticky(new PlaybackEvent(false, false, info));
                        EventBus.getDefault().removeStickyEvent(PlaybackEvent.class);
                    }
                } else {
                    // 拦截掉
                    callback.onInterrupt(new RuntimeException(" play url get is failed "));
                    EventBus.getDefault().postSticky(new PlaybackEvent(false, false, info));
                    EventBus.getDefault().removeStickyEvent(PlaybackEvent.class);
                }
            } else {
                // The URL is already known, so a preparing event is posted only when switching to
                // a different song.
                if (!info.songId.equals(StarrySky.with().getNowPlayingSongId())) {
                    EventBus.getDefault().postSticky(new PlaybackEvent(false, true, info));
                }
                if (!MusicMVActivity.isForeground && !callback.isReplaced()) {
                    // 放行，通过
                    callback.onContinue(info);
                } else {
                    callback.onInterrupt(new c.p.b.h.PlayInterruptedException(c.p.b.h.PlayInterruptedException.class.getSimpleName()));
                    EventBus.getDefault().postSticky(new PlaybackEvent(false, false, info));
                    EventBus.getDefault().removeStickyEvent(PlaybackEvent.class);
                }
            }
        }
    }

    /**
     * Stage names arrive as strings; a stage not listed falls through the switch and nothing
     * happens.
     */
    public com.lzx.starrysky.OnPlayerEventListener playerListener = new com.lzx.starrysky.OnPlayerEventListener() {

        @Override
        public void onPlaybackStageChange(com.lzx.starrysky.manager.PlaybackStage msg) {
            switch (msg.stage) {
                case "IDEA":
                    return;
                case "BUFFERING":
                    // The delayed task only fires if PLAYING does not remove it first (see
                    // pauseTimeoutTask).
                    c.t.a.TaskRunner.getInstance().mainHandler.postDelayed(pauseTimeoutTask, 120L);
                    return;
                case "PLAYING":
                    // cancel
                    c.t.a.TaskRunner.getMainHandler().removeCallbacks(pauseTimeoutTask);
                    // Applies the saved volume each time playback starts.
                    StarrySky.with().setVolume(false, AppPrefs.getVolume());
                    SongInfo info = StarrySky.with().getNowPlayingSongInfo();
                    if (null != info) {
                        // A clearing event is posted only when a sticky event from the interceptor
                        // or the buffering timeout is still present.
                        if (null != EventBus.getDefault().getStickyEvent(PlaybackEvent.class)) {
                            EventBus.getDefault().postSticky(new PlaybackEvent(false, false, info));
                            EventBus.getDefault().removeStickyEvent(PlaybackEvent.class);
                        }
                    }
                    return;
                case "PAUSE":
                case "STOP":
                    return;
                case "ERROR":
                    // Clears the preparing state without a song and tells the user that playback
                    // failed.
                    EventBus.getDefault().postSticky(new PlaybackEvent(false, false, null));
                    EventBus.getDefault().removeStickyEvent(PlaybackEvent.class);
                    AppUtils.showShortToast(R.string.playback_error);
                    // Blanking songUrl sends the next attempt at this song through the resolution
                    // branch of PlaybackInterceptor. Songs whose type is "qq_msuci" keep their
                    // URL.
                    if (null != msg.songInfo && !msg.songInfo.type.equals("qq_msuci")) {
                        // 清除当前歌曲播放资源链接
                        msg.songInfo.songUrl = "";
                    }
                    return;
            }
        }
    };

    /**
     * Loads covers with Glide as bitmaps; Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image
     * is not downscaled.
     */
    public static class ImageLoader implements com.lzx.starrysky.imageloader.ImageLoaderStrategy {

        @Override
        public void loadImage(Context context, String url, com.lzx.starrysky.imageloader.ImageLoaderCallBack callback) {
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap();
            requestBuilder.load(url);
            requestBuilder.into(new com.bumptech.glide.request.target.CustomTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    callback.onBitmapFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                    callback.onBitmapLoaded((Bitmap) resource);
                }
            });
        }

    }

    /**
     * An inner class so the runnable below can read the enclosing App's nativeAdListener.
     */
    public class NativeAdLoadCallback implements VungleAdHelper.LoadListener {
        public final App outer = App.this;

        @Override
        public void onLoadFailed() {
            MoPubAdManager.loadNativeAd(new ExStartRunnable());
        }

        /**
         * The listener is checked when the MoPub ad arrives rather than when it is requested, so a
         * destroyNativeAd in between suppresses delivery; a null inflated view is also skipped.
         */
        public class ExStartRunnable implements Runnable {

            @Override
            public void run() {
                if (nativeAdListener != null) {
                    View view = MoPubAdManager.inflateLoadedAd();
                    if (view != null) {
                        nativeAdListener.onLoadSuccess(view);
                    }
                }
            }
        }
    }
}
