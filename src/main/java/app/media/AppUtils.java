/*
 * Static helpers shared across the app's screens: bitmap conversion and scaling, a lazily built
 * shared OkHttp client, toasts that can be requested from any thread, popup menus for songs and
 * playlists, ringtone and share actions, status-bar styling, storage paths, formatting and a few
 * timing checks. Most helpers reach the application through App.appContext, so it must be set
 * before they run. The song menus lead to showConfirmDialog, setRingtone (which calls
 * addToMediaStoreAsRingtone) and work run through TaskRunner. Playlist edits end by posting a
 * PlaylistChangedEvent on the default EventBus. Mutable shared state is held in the static fields
 * httpClient and lastClickTime.
 */
package app.media;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.StringDecryptor;
import app.ads.promo.PromoItem;
import app.ads2.CommonUtils;
import app.db.DownloadedTable;
import app.db.LocalMusicDao;
import app.lyric.SongCache;
import app.model2.PlaylistChangedEvent;
import app.playlist.dialog.PlaylistPickerDialog;

import androidx.appcompat.widget.PopupMenu;
import b.w.MusicStore;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.lzx.starrysky.SongInfo;

import okhttp3.OkHttpClient;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class AppUtils {
    /**
     * These keys are decrypted once, when the class loads; isMIUI looks up the first three as
     * property names.
     */
    public static final String romKeyPrimary = StringDecryptor.decrypt("");
    public static final String romKeySecondary = StringDecryptor.decrypt("");
    public static final String romKeyTertiary = StringDecryptor.decrypt("");
    public static final String romKeyQuaternary = StringDecryptor.decrypt("");


    /**
     * Returns the drawable's own bitmap when it has one. Otherwise it renders the drawable into a
     * new ARGB_8888 bitmap of its intrinsic size, or into a 1x1 bitmap when either intrinsic
     * dimension is zero or negative (for example -1).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap owned by the drawable is returned itself, so the caller and the drawable
        // share one object.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the canvas size so the drawable fills the new bitmap rather than
        // drawing at whatever bounds it had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Cache filled by getHttpClient on its first call; stays null until then.
     */
    public static OkHttpClient httpClient;


    /**
     * Being synchronized means that concurrent first calls build a single client, which later
     * calls reuse. NO_PROXY makes every request ignore the device's proxy settings, and each of
     * the three timeouts is 60 seconds.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.proxy(Proxy.NO_PROXY);
            httpClient = builder.build();
        }
        return httpClient;
    }



    /**
     * On the main looper the toast is shown at once. From any other thread the same call is
     * wrapped in a Runnable and passed to TaskRunner.runOnUiThread, so callers on background
     * threads can use it directly.
     */
    public static void showShortToast(final String msg) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            me.drakeet.support.toast.ToastCompat.makeText(App.appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            c.t.a.TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    me.drakeet.support.toast.ToastCompat.makeText(App.appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }



    /**
     * Does nothing when the activity is null or no view has focus, because the window token is
     * taken from the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                // The service is looked up by a decrypted name, and the result is cast to
                // InputMethodManager.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecryptor.decrypt(""));
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }



    /**
     * Opens a connection to the install referrer service and, once setup finishes, reads the
     * referrer fields, logs them through MusicStore and may pass the referrer to
     * InstallAttribution. Every exception, whether thrown on setup or in the callback, is only
     * printed.
     */
    public static void trackInstallReferrer() {
        try {
            Context context = App.appContext; // Obtain the Application Context

            if (context == null) {
                // A missing application context becomes an exception that the outer catch prints,
                // so the method returns without connecting.
                throw new IllegalArgumentException("");
            }

            // Create an instance of the InstallReferrerClient using the application context
            final InstallReferrerClient referrerClient = new InstallReferrerClientImpl(context);
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // Not implemented
                }

                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    try {
                        // A response code of 0 is the referrer library's OK status. Any other code
                        // skips the reads, but the connection is still torn down below.
                        if (responseCode == 0) {
                            // Connection successful, retrieve install referrer information
                            ReferrerDetails response = referrerClient.getInstallReferrer();

                            String referrerUrl = response.originalBundle.getString("");
                            long referrerClickTime = response.originalBundle.getLong("");
                            long appInstallTime = response.originalBundle.getLong("");
                            boolean instantExperienceLaunched = response.originalBundle.getBoolean("");

                            // Logging comes before the emptiness check, so empty or zero values
                            // are recorded too.
                            MusicStore.logInstallReferrer(referrerUrl, instantExperienceLaunched, referrerClickTime, appInstallTime);
                            // An empty referrer is not passed on; the connection is closed either way.
                            if (!TextUtils.isEmpty(referrerUrl) && (referrerClickTime != 0 || appInstallTime != 0)) {
                                // Attribution runs only when the referrer URL is non-empty and at
                                // least one of the two timestamps is non-zero. For example, URL
                                // "x" with click time 0 and install time 0 is logged but not
                                // passed on.
                                l.InstallAttribution.onInstallReferrer(App.appContext, referrerUrl);
                            }
                        }

                        // Close the connection after retrieval
                        InstallReferrerClientImpl clientImpl = (InstallReferrerClientImpl) referrerClient;
                        // The connection is closed by writing the client's fields directly:
                        // clientState becomes 3, the service connection is unbound and cleared if
                        // present, and the service reference is dropped.
                        clientImpl.clientState = 3;
                        if (clientImpl.serviceConnection != null) {
                            MusicStore.log("", "");
                            clientImpl.applicationContext.unbindService(clientImpl.serviceConnection);
                            clientImpl.serviceConnection = null;
                        }
                        clientImpl.service = null;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a MaterialDialog with confirm and cancel buttons and the delete-confirm text. The
     * positive button dismisses the dialog and then runs onConfirm when it is non-null. The
     * negative button only dismisses.
     */
    public static void showConfirmDialog(final Activity activity, final Runnable onConfirm) {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity);
        dialog.positiveText(R.string.confirm);
        dialog.content(R.string.delete_confirm);
        dialog.negativeText(R.string.dialog_cancel);
        dialog.autoDismiss = true;
        dialog.onPositiveCallback = new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                dialog.dismiss();
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        };

        dialog.onNegativeCallback = new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                dialog.dismiss();
            }
        };

        // The dialog is skipped only when the activity both lacks window focus and is finishing.
        // Either condition alone still lets it show, for example a focused activity that is
        // finishing.
        if (activity.hasWindowFocus() || !activity.isFinishing()) {
            new com.afollestad.materialdialogs.MaterialDialog(dialog).show();
        }
    }

    /**
     * Glide is bound to the application context, so the request is not tied to any activity's
     * lifecycle. The placeholder doubles as the error image.
     */
    public static void loadImage(String url, ImageView imv, int placeholder) {
        com.bumptech.glide.Glide.with(App.appContext).load(url).centerCrop().placeholder(placeholder).error(placeholder).into(imv);
    }

    // Loads the image as a bitmap, scales it to at most 300px and hands it to the callback
    public static void loadBitmap(String url, int placeholder, final BitmapCallback callback) {
        // asBitmap makes the target receive a Bitmap, which onResourceReady relies on when it
        // casts the resource.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(App.appContext).asBitmap();
        requestBuilder.load(url);
        // Glide is asked for an image fitted into 300x300. The Integer.MIN_VALUE arguments are
        // Glide's SIZE_ORIGINAL, so the size comes from override.
        requestBuilder.override(300, 300).placeholder(placeholder).error(placeholder).fitCenter()
                .into(new com.bumptech.glide.request.target.CustomTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                        Bitmap bitmap = (Bitmap) resource;
                        try {
                            if (callback == null) {
                                return;
                            }
                            // The callback receives the result of scaleBitmap, a freshly decoded
                            // copy, not the bitmap Glide manages. Exceptions thrown by the
                            // callback are swallowed.
                            callback.onBitmapLoaded(scaleBitmap(bitmap, 300));
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        try {
                            if (callback == null) {
                                return;
                            }
                            // On failure the error drawable, which is the placeholder, is
                            // converted with drawableToBitmap before being handed over.
                            callback.onLoadFailed(drawableToBitmap(drawable));
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                    }

                    // The target keeps no reference to the delivered bitmap, so there is nothing
                    // to release here.
                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                });
    }

    /**
     * Popup for a song with playlist, delete, remove-favorite, download and ringtone actions. Item
     * visibility depends on playlist membership and on whether the song is a local file.
     */
    public static void showFullSongMenu(final Activity activity, View view, final SongInfo songInfo) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.fullsong_menu, popupMenu.getMenu());
        if (MusicStore.isInPlaylist(songInfo.songId)) {
            popupMenu.getMenu().findItem(R.id.menu_remove_favorite).setVisible(true);
            popupMenu.getMenu().findItem(R.id.menu_playlist).setVisible(false);
            popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(false);
        } else {
            popupMenu.getMenu().findItem(R.id.menu_remove_favorite).setVisible(false);
            popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(true);
        }
        // This block runs after the playlist block and overrides menu_delete. A local song shows
        // delete even when it is in a playlist, and a remote song never shows it.
        if (songInfo.isLocalFile()) {
            popupMenu.getMenu().findItem(R.id.menu_set_ringtone).setVisible(true);
            popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(true);
            popupMenu.getMenu().findItem(R.id.menu_download).setVisible(false);
        } else {
            popupMenu.getMenu().findItem(R.id.menu_set_ringtone).setVisible(false);
            popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(false);
            popupMenu.getMenu().findItem(R.id.menu_download).setVisible(true);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_playlist:
                        // The activity must be a SupportActivity; any other type throws
                        // ClassCastException here.
                        PlaylistPickerDialog.newInstance(songInfo).show(((me.yokeyword.fragmentation.SupportActivity) activity).getSupportFragmentManager(), StringDecryptor.decrypt(""));
                        return false;
                    case R.id.menu_delete:
                        // After confirmation, a background task deletes the file and then removes
                        // the row whose id matches songId from DownloadedTable. The file
                        // deletion's result is ignored, and provider errors are swallowed.
                        showConfirmDialog(activity, new Runnable() {
                            @Override
                            public void run() {
                                c.t.a.TaskRunner.runInBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        new File(songInfo.songUrl).delete();
                                        Context context = App.appContext;
                                        String songId = songInfo.songId;
                                        try {
                                            String selection = "id = ?";
                                            context.getContentResolver().delete(DownloadedTable.CONTENT_URI, selection, new String[]{songId});
                                        } catch (Throwable e) {
                                            e.getMessage();
                                        }
                                    }
                                });
                            }
                        });
                        return false;
                    case R.id.menu_remove_favorite:
                        // Runs in the background and then posts PlaylistChangedEvent so that
                        // listening lists can reload.
                        c.t.a.TaskRunner.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                MusicStore.removeFromPlaylists(songInfo.songId);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new PlaylistChangedEvent());
                            }
                        });
                        break;
                    case R.id.menu_download:
                        // With a known downloadUrl the song is queued in SongCache at once.
                        // Otherwise the URL is resolved in the background first, and the song is
                        // queued only when resolveSongUrl returns true.
                        if (!TextUtils.isEmpty(songInfo.downloadUrl)){
                            SongCache.add(songInfo);
                            MusicStore.logDownload(songInfo.songName, songInfo.type);
                            return false;
                        }

                        c.t.a.TaskRunner.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    boolean result = SongUrlResolver.resolveSongUrl(App.appContext, songInfo, true);
                                    if (result) {
                                        SongCache.add(songInfo);
                                        MusicStore.logDownload(songInfo.songName, songInfo.type);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    // This runs on a background thread, and showLongToast handles
                                    // that by posting the toast to TaskRunner.runOnUiThread.
                                    showLongToast(R.string.download_fail);
                                }
                            }
                        });
                        break;
                    case R.id.menu_set_ringtone:
                        // The ringtone is set only when canWriteSettings, called with request code
                        // 123, returns true.
                        if (MusicStore.canWriteSettings(activity, 123)) {
                            setRingtone(activity, songInfo.songUrl);
                        }
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Registers the file at path in MediaStore and makes it the default phone ringtone. Values are
     * built first, then a query by path decides between updating the existing row and inserting a
     * new one. A null path returns at once; any other failure is swallowed by the outer catch.
     */
    public static void addToMediaStoreAsRingtone(Context context, String path) {
        if (path == null) return;
        try {
            File file = new File(path);
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decrypt(""), file.getAbsolutePath());


            // The title is the text after the last separator; when the separator is absent,
            // lastIndexOf gives -1 and the whole path becomes the title.
            String title = path.substring(path.lastIndexOf(StringDecryptor.decrypt("")) + 1);
            values.put(StringDecryptor.decrypt(""), title);
            values.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            values.put(StringDecryptor.decrypt(""), file.length());

            values.put(StringDecryptor.decrypt(""), true);
            Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(path);
            Cursor cursor = context.getContentResolver().query(contentUri, null, StringDecryptor.decrypt(""), new String[]{path}, null);

            // An existing row keeps its id: the row is updated, and the URI is built from the id
            // read in its first column.
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                String _id = cursor.getString(0);

                // This extra flag is added only on the update path, before the update call.
                values.put(StringDecryptor.decrypt(""), true);
                context.getContentResolver().update(contentUri, values, StringDecryptor.decrypt(""), new String[]{path});

                Uri newUri = ContentUris.withAppendedId(contentUri, Long.valueOf(_id));

                try {
                    // A failure to set the ringtone here is printed on its own, so the cursor is
                    // still closed after it.
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                // With no matching row, the cursor is closed first and the URI returned by insert
                // becomes the ringtone.
                Uri newUri = context.getContentResolver().insert(contentUri, values);
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);

            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Local files are shared as a MediaStore audio URI built from songId. That share is skipped
     * when the permission check fails on API 23 and above. Remote songs are shared as text
     * formatted with the song name and the app's package name.
     */
    public static void shareSong(final SongInfo info, Context context) {

        if (info.isLocalFile()) {
            boolean result = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED;
            if (!result) {
                return;
            }
            try {
                // The URI is the external audio content URI, a decrypted separator and songId, so
                // songId serves as the MediaStore row id.
                Uri contentUri = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString() + StringDecryptor.decrypt("") + info.songId);
                Intent shareIntent = new Intent(StringDecryptor.decrypt(""));
                shareIntent.putExtra(StringDecryptor.decrypt(""), contentUri);
                shareIntent.setType(StringDecryptor.decrypt(""));
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_song)));
            } catch (Throwable e) {
                e.getMessage();
            }
        } else {
            try {
                Intent shareIntent = new Intent(StringDecryptor.decrypt(""));
                shareIntent.putExtra(StringDecryptor.decrypt(""), context.getString(R.string.share_song));
                shareIntent.putExtra(StringDecryptor.decrypt(""), String.format(context.getString(R.string.share_song_content), info.songName, context.getPackageName()));
                shareIntent.setType(StringDecryptor.decrypt(""));
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_song)));
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }

    /**
     * Goes ahead below API 23, when the permission is granted, or when the app may write system
     * settings; otherwise it does nothing.
     */
    public static void setRingtone(final Context context, final String path) {
        boolean result = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED
                || Settings.System.canWrite(context);

        if (result) {
            try {
                addToMediaStoreAsRingtone(context, path);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The toast is shown whenever the branch runs, because addToMediaStoreAsRingtone
            // catches its own errors.
            showShortToast(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Shorter song popup offering playlist, remove-favorite and ringtone actions, with the same
     * visibility rules as showFullSongMenu for those items.
     */
    public static void showSongMenu(final Activity activity, View view, final SongInfo songInfo) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.song_menu, popupMenu.getMenu());

        if (MusicStore.isInPlaylist(songInfo.songId)) {
            popupMenu.getMenu().findItem(R.id.menu_remove_favorite).setVisible(true);
            popupMenu.getMenu().findItem(R.id.menu_playlist).setVisible(false);
        } else {
            popupMenu.getMenu().findItem(R.id.menu_remove_favorite).setVisible(false);
        }
        if (songInfo.isLocalFile()) {
            popupMenu.getMenu().findItem(R.id.menu_set_ringtone).setVisible(true);
        } else {
            popupMenu.getMenu().findItem(R.id.menu_set_ringtone).setVisible(false);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_playlist:
                        PlaylistPickerDialog.newInstance(songInfo).show(((me.yokeyword.fragmentation.SupportActivity) activity).getSupportFragmentManager(), StringDecryptor.decrypt(""));
                        break;
                    case R.id.menu_remove_favorite:
                        c.t.a.TaskRunner.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                MusicStore.removeFromPlaylists(songInfo.songId);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new PlaylistChangedEvent());
                            }
                        });
                        break;
                    case R.id.menu_set_ringtone:
                        if (MusicStore.canWriteSettings(activity, 123)) {
                            setRingtone(activity, songInfo.songUrl);
                        }
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }


    /**
     * Same thread handling as showShortToast, with LENGTH_LONG.
     */
    public static void showLongToast(final String msg) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            me.drakeet.support.toast.ToastCompat.makeText(App.appContext, msg, Toast.LENGTH_LONG).show();
        } else {
            c.t.a.TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    me.drakeet.support.toast.ToastCompat.makeText(App.appContext, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * The resource id is resolved to text through the application context on the calling thread,
     * then passed to the String overload.
     */
    public static void showShortToast(int msg) {
        showShortToast(App.appContext.getString(msg));
    }

    public static void showLongToast(int msg) {
        showLongToast(App.appContext.getString(msg));
    }

    /**
     * Set status bar color.
     */
    public static void setStatusBarColor(Window window, int colorId) {
        // Below API 21 nothing changes. Above it, the translucent flag is cleared and the
        // draw-system-bar-backgrounds flag added, since the status bar colour only applies with
        // that flag set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(App.appContext.getResources().getColor(colorId));
        }
    }

    private static final long DELAY_TO_SHOW_INITIAL_VIDEO_AD_MINUTES = 5; // 5 minutes
    private static final long REFERRALS_RANDOM_EXTRA_DELAY_MINUTES = 5; // max 5 minutes extra
    /**
     * Single worker thread, so tasks submitted to it run one at a time, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * A fixed 5 minutes plus a random share of up to 5 more, chosen once per process when the
     * class loads. For example, Math.random() returning 0.5 gives 300000 + 150000 = 450000 ms; the
     * range is 300000 up to, but not including, 600000 ms.
     */
    public static final long referralDelayMillis = (long) ((DELAY_TO_SHOW_INITIAL_VIDEO_AD_MINUTES * 1000d * 60d) + (Math.random() * REFERRALS_RANDOM_EXTRA_DELAY_MINUTES * 1000 * 60));

    /**
     * Time of the previous isClickAllowed call; starts at 0, so the first call always passes.
     */
    public static long lastClickTime = 0;

    /**
     * Applies the status bar colour first, then picks one of three branches. The isMIUI branch
     * uses reflection on a window method, and the isFlyme branch uses a hidden LayoutParams field.
     * All other devices get system UI visibility flags on the decor view. Reflection errors in the
     * first two branches are ignored.
     */
    public static void setImmersiveMode(Window window, boolean immersiveMode, int colorId) {
        setStatusBarColor(window, colorId);
        if (isMIUI()) {
            if (window != null) {
                Class clazz = window.getClass();
                try {
                    int tranceFlag;
                    Class layoutParams = Class.forName(StringDecryptor.decrypt(""));
                    Field field = layoutParams.getField(StringDecryptor.decrypt(""));
                    tranceFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod(StringDecryptor.decrypt(""), int.class, int.class);
                    if (immersiveMode) {
                        // The flag is passed as both arguments to switch it on, and 0 with the
                        // flag to switch it off.
                        extraFlagField.invoke(window, tranceFlag, tranceFlag);
                    } else {
                        extraFlagField.invoke(window, 0, tranceFlag);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (immersiveMode) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        }
                    }

                } catch (Exception e) {
                }
            }
        } else if (isFlyme()) {
            if (window != null) {
                try {
                    final WindowManager.LayoutParams winParams = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField(StringDecryptor.decrypt(""));
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField(StringDecryptor.decrypt(""));
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // The bit field is static, so it is read with a null target, while the flags
                    // field is read from this window's LayoutParams.
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(winParams);
                    if (immersiveMode) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(winParams, value);
                    // The edited LayoutParams take effect only when they are written back with
                    // setAttributes.
                    window.setAttributes(winParams);
                } catch (Exception e) {
                }
            }
        } else {

            View decorView = window.getDecorView();
            if (immersiveMode) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }


    /**
     * Loads a properties file under the system root directory and returns true when any of the
     * first three ROM keys is present. An IOException while opening or reading the file yields
     * false.
     */
    private static boolean isMIUI() {
        boolean isMIUI = false;
        try {
            Properties prop = new Properties();
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), StringDecryptor.decrypt("")));
            prop.load(in);
            in.close();
            isMIUI = prop.getProperty(romKeyPrimary, null) != null
                    || prop.getProperty(romKeySecondary, null) != null
                    || prop.getProperty(romKeyTertiary, null) != null;
        } catch (final IOException e) {
        }

        return isMIUI;
    }


    private static boolean isFlyme() {
        try {
            // getMethod either returns the method or throws, so the result is true exactly when
            // Build has a public method by this decrypted name.
            final Method method = Build.class.getMethod(StringDecryptor.decrypt(""));
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Returns the width in pixels. From API 17 it uses getRealSize, which includes system
     * decorations such as the navigation bar; earlier versions use getSize, which leaves them out.
     */
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) App.appContext.getSystemService(StringDecryptor.decrypt(""));
        Point screenSize = new Point();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(screenSize);
        } else {
            windowManager.getDefaultDisplay().getSize(screenSize);
        }

        return screenSize.x;
    }


    public static int dpToPx(float dp) {
        Resources r = App.appContext.getResources();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    // Re-encodes the bitmap and decodes it again, scaled to fit within maxSize x maxSize
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        if (!bitmap.isRecycled()) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Quality 100 JPEG keeps detail, but JPEG has no alpha channel, so transparent areas
            // do not survive.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            ByteArrayInputStream byteStream = new ByteArrayInputStream(outputStream.toByteArray());
            BufferedInputStream inputStream = new BufferedInputStream(byteStream);
            try {
                int sampleSize;
                if (maxSize > 0 && maxSize > 0) {
                    BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                    boundsOptions.inJustDecodeBounds = true;
                    // The mark lets reset rewind to the start, so the full decode below reads the
                    // same bytes after the bounds-only pass.
                    inputStream.mark(65536);
                    BitmapFactory.decodeStream(inputStream, null, boundsOptions);
                    inputStream.reset();
                    int outWidth = boundsOptions.outWidth;
                    int outHeight = boundsOptions.outHeight;
                    // Integer division gives a coarse reduction first. For example, 1200x800 with
                    // maxSize 300 gives max(4, 2) = 4, which decodes at 300x200.
                    sampleSize = Math.max(1, Math.max(outWidth / maxSize, outHeight / maxSize));
                } else {
                    sampleSize = 1;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                Bitmap decoded = BitmapFactory.decodeStream(inputStream, null, options);
                float size = maxSize;
                // The exact fit uses the smaller ratio and may enlarge. For example, 500x400
                // scales by min(0.6, 0.75) = 0.6 to 300x240, and 100x50 scales by min(3, 6) = 3 to
                // 300x150.
                float scale = Math.min(size / decoded.getWidth(), size / decoded.getHeight());
                return Bitmap.createScaledBitmap(decoded, (int) (decoded.getWidth() * scale),
                        (int) (decoded.getHeight() * scale), true);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // A recycled bitmap cannot be compressed, so null is returned.
        return null;
    }

    /**
     * Returns a folder named by the app_name string under external storage. From API 29 the folder
     * is created when missing. If it then cannot be both read and written, the app-specific
     * Downloads directory is used instead, or the same named folder when that directory is null.
     * Below API 29 the folder is returned without being created.
     */
    public static File getStorageDir() {
        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = new File(Environment.getExternalStorageDirectory() + File.separator
                    + App.appContext.getString(com.tencent.bugly.crashreport.R.string.app_name));
            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            StringDecryptor.decrypt("");
            String accessState = StringDecryptor.decrypt("") + dir.canWrite()
                    + StringDecryptor.decrypt("") + dir.canRead();
            if (!dir.canRead() || !dir.canWrite()) {
                dir = App.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir == null) {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator
                            + App.appContext.getString(com.tencent.bugly.crashreport.R.string.app_name));
                }
            }
        } else {
            dir = new File(Environment.getExternalStorageDirectory() + File.separator
                    + App.appContext.getString(com.tencent.bugly.crashreport.R.string.app_name));
        }
        return dir;
    }


    public static String formatDuration(long duration) {
        // Whole hours are dropped first, so only minutes and seconds appear. For example, 3725000
        // ms (1 h 2 min 5 s) becomes 125000 ms, which is 2 minutes and 5 seconds.
        duration = duration % (60 * 60 * 1000);
        int minutes = (int) (duration) / 60000;
        int secs = (int) ((duration % 60000) / 1000);

        StringBuilder result = new StringBuilder();
        // Seconds below 10 get a decrypted prefix; minutes below 10 get one in the same way
        // further down.
        if (secs < 10) {
            result.append(StringDecryptor.decrypt(""));
        } else {
            result.append("");
        }
        result.append(secs);


        String minutesString = minutes < 10 ? StringDecryptor.decrypt("") + minutes : c.b.b.a.StringOutline.concat("", minutes);
        return c.b.b.a.StringOutline.concat("", c.b.b.a.StringOutline.concat("", minutesString), result.toString());


    }

    /**
     * Returns the SIM country as two upper-case letters, or "" when the value is null, not two
     * characters long, or any exception occurs.
     */
    public static String getSimCountryCode(Context context) {
        String country = "";
        try {
            TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
            // getSimCountryIso() returns the ISO country code equivalent for the SIM provider's country code.
            String countryCodeValue = telephonyMgr.getSimCountryIso();

            if (countryCodeValue != null && countryCodeValue.length() == 2){
                // Locale.ENGLISH keeps the upper-casing independent of the device language.
                country = countryCodeValue.toUpperCase(Locale.ENGLISH);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return country;
    }

    /**
     * Joins the lines with no separators, so a file holding "a" and "b" on two lines gives "ab".
     * Any failure returns "".
     */
    public static String readAssetFile(String fileName) {
        String content = "";

        try {
            InputStream is = App.appContext.getResources().getAssets()
                    .open(fileName);

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null) {
                content += line;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return content;
    }





    /**
     * Reads four system properties, two names paired with two numbers. A missing number is parsed
     * from a decrypted fallback. The result is true, and logged, when either name is non-empty and
     * its paired number is positive. Any exception, such as a number that does not parse, yields
     * false.
     */
    public static boolean isRootDetected() {
        try {
            String firstValue = System.getProperty(StringDecryptor.decrypt(""));
            String firstNumberValue = System.getProperty(StringDecryptor.decrypt(""));
            int firstNumber = Integer.parseInt(firstNumberValue == null ? StringDecryptor.decrypt("") : firstNumberValue);
            String secondValue = System.getProperty(StringDecryptor.decrypt(""));
            String secondNumberValue = System.getProperty(StringDecryptor.decrypt(""));
            int secondNumber = Integer.parseInt(secondNumberValue == null ? StringDecryptor.decrypt("") : secondNumberValue);
            boolean emulator = false;

            if ((!TextUtils.isEmpty(firstValue) && firstNumber > 0) || (!TextUtils.isEmpty(secondValue) && secondNumber > 0)) {
                emulator = true;
                MusicStore.logEmulatorDetected();
            }

            return emulator;
        } catch (Throwable e) {
            e.getMessage();
        }
        return false;
    }



    /**
     * Passes when at least 1000 ms have elapsed since the previous call. Every call updates
     * lastClickTime, even a rejected one, so rapid taps keep pushing the window forward. For
     * example, calls at t, t+600 and t+1300 give true, false and false, and a call at t+2400 gives
     * true again.
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        boolean result = (now - lastClickTime) >= 1000;
        lastClickTime = now;
        return result;
    }






    /**
     * While the stored time is unset (0), the current time is saved and false is returned. After
     * that, the result is true once the elapsed time since the saved timestamp reaches
     * referralDelayMillis. Since that delay is drawn again in each process, the threshold can
     * differ between launches.
     */
    public static boolean shouldShowReminder() {
        if (App.musicPrefs.getLong(StringDecryptor.decrypt(""), 0) == 0) {
            App.musicPrefs.edit().putLong(StringDecryptor.decrypt(""), System.currentTimeMillis()).apply();
            return false;
        }

        long installTimestamp = App.musicPrefs.getLong(StringDecryptor.decrypt(""), 0);

        // Math.abs keeps the difference non-negative if the clock has moved back before the saved
        // timestamp.
        long delta = Math.abs(System.currentTimeMillis() - installTimestamp);
        return delta >= referralDelayMillis;
    }

    /**
     * Opens promo.link with an intent when it is non-empty. FLAG_ACTIVITY_NEW_TASK is needed
     * because the intent is started from the application context. An empty link or any failure
     * falls back to CommonUtils.openUrl with the promo's package name.
     */
    public static void openLink(PromoItem promo) {
        if (!TextUtils.isEmpty(promo.link)) {
            try {
                Intent intent = new Intent();
                intent.setAction(StringDecryptor.decrypt(""));
                intent.setData(Uri.parse(promo.link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(intent);
                return;
            } catch (Throwable e) {
                e.getMessage();
            }
        }
        CommonUtils.openUrl(promo.packageName);
    }

    public static void showPlaylistMenu(Activity activity, View view, final SongCollection playlist) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.playlist_menu_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_play_all:
                        if (playlist.songs != null && playlist.songs.size() > 0){
                            // Playback of a non-empty list starts at index 0.
                            com.lzx.starrysky.StarrySky.with().playMusic(playlist.songs, 0);
                        }
                        break;
                    case R.id.menu_delete_playlist:
                        // In the background, the playlist row is deleted, each of its songs is
                        // removed from playlists, and PlaylistChangedEvent is then posted so that
                        // lists refresh.
                        c.t.a.TaskRunner.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                LocalMusicDao.deleteById(playlist.id);
                                if (playlist.songs != null){
                                    for(SongInfo info : playlist.songs){
                                        MusicStore.removeFromPlaylists(info.songId);
                                    }
                                }
                                org.greenrobot.eventbus.EventBus.getDefault().post(new PlaylistChangedEvent());
                            }
                        });

                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }

}
