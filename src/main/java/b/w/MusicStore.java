/*
 * Every data helper goes through the ContentResolver to the provider's tables, catches any
 * Throwable and falls back to an empty list, false or no change, so an error reads the same as no
 * data. The column names must match their writers: playlist rows are both written and read here,
 * while Downloaded rows come from SongCache's completion callback. The permission helpers return
 * at once, and the activity gets the outcome later under the request code passed in.
 */
package b.w;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import app.db.DownloadedTable;
import app.db.HistoryTable;
import app.db.PlaylistTable;
import app.media.ServerConfig;

import com.cynenor.gomp3download.App;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import com.androidnetworking.internal.ANRequestQueue;

/**
 * Static helpers the screens share: playlist songs, downloaded songs and search history through
 * the provider, runtime and write-settings permissions, request cancelling, and a few records.
 */
public class MusicStore {
    /** The app's "my_music" preferences (the same file as App.musicPrefs). */
    public static SharedPreferences musicPrefs = App.musicPrefs;
    /** The video cache proxy, built by the MV screen on first use and kept for the process. */
    public static com.danikula.videocache.HttpProxyCacheServer videoCacheProxy;

    /** Adds the song to the playlist with this id. */
    public static void addToPlaylist(SongInfo song, String playlistId) {
        // No existing row is looked up first; a second add stores another row unless the table
        // refuses it, and a refused insert returns null without throwing.
        ContentValues values = new ContentValues();
        values.put("id", song.songId);
        values.put("playlist_id", playlistId);
        values.put("title", song.songName);
        values.put("artist", song.artist);
        values.put("album", song.albumName);
        values.put("cover", song.songCover);
        values.put("song_url", song.songUrl);
        values.put("type", song.type);
        values.put("y_url", song.sourceUrl);
        // Stored as 1 or 0; the readers compare with 1.
        values.put("is_mv", song.isMv ? 1 : 0);
        // A provider error, such as an unknown URI, is caught and the song is just not added.
        try {
            App.appContext.getContentResolver().insert(PlaylistTable.CONTENT_URI, values);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /** The songs of the playlist with this id, in the order they were added; empty when none. */
    public static ArrayList<SongInfo> getPlaylistSongs(String playlistId) {
        ArrayList<SongInfo> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = App.appContext.getContentResolver().query(PlaylistTable.CONTENT_URI, null,
                    "playlist_id = ?", new String[]{playlistId}, "_id asc");
            while (cursor != null && cursor.moveToNext()) {
                SongInfo item = new SongInfo();
                // getColumnIndexOrThrow throws on a missing column, and the catch then returns the
                // songs read so far.
                item.setSongId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                item.setSongName(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                item.setArtist(cursor.getString(cursor.getColumnIndexOrThrow("artist")));
                item.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow("album")));
                item.setSongCover(cursor.getString(cursor.getColumnIndexOrThrow("cover")));
                item.setSongUrl(cursor.getString(cursor.getColumnIndexOrThrow("song_url")));
                item.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                item.setSourceUrl(cursor.getString(cursor.getColumnIndexOrThrow("y_url")));
                item.isMv = (cursor.getInt(cursor.getColumnIndexOrThrow("is_mv")) == 1);
                songs.add(item);
            }
        } catch (Throwable e) {
            e.getMessage();
        } finally {
            // Closed in finally, so an exception partway through still releases the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }

    /** Whether the song with this id is in any playlist. */
    public static boolean isInPlaylist(String songId) {
        Cursor cursor = null;
        try {
            cursor = App.appContext.getContentResolver().query(PlaylistTable.CONTENT_URI, null,
                    "id = ?", new String[]{songId}, null);
            // The count is read before finally closes the cursor; a null cursor counts as not
            // present.
            return cursor != null && cursor.getCount() > 0;
        } catch (Throwable e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only when the query threw.
        return false;
    }

    /** Removes the song with this id from the playlists. */
    public static void removeFromPlaylists(String songId) {
        try {
            // Deletes every row with this id, in whatever playlist it is.
            App.appContext.getContentResolver().delete(PlaylistTable.CONTENT_URI, "id = ?", new String[]{songId});
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /** The downloaded songs, newest first; the play path of each is its file. */
    public static ArrayList<SongInfo> getDownloadedSongs(Context context) {
        ArrayList<SongInfo> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            // These rows are the ones SongCache's completed callback inserts; "_id desc" puts the
            // latest completion first.
            cursor = context.getContentResolver().query(DownloadedTable.CONTENT_URI, null, null, null, "_id desc");
            while (cursor != null && cursor.moveToNext()) {
                SongInfo item = new SongInfo();
                item.setType(cursor.getString(cursor.getColumnIndexOrThrow("music_type")));
                item.setSongName(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                item.setSongUrl(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                item.setArtist(cursor.getString(cursor.getColumnIndexOrThrow("artistName")));
                item.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow("albumName")));
                item.setSongId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                item.setSongCover(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                // SongCache stores is_mv from a boolean, which SQLite keeps as 1 or 0, so
                // comparing with 1 reads it back.
                item.isMv = (cursor.getInt(cursor.getColumnIndexOrThrow("is_mv")) == 1);
                item.setSourceUrl(cursor.getString(cursor.getColumnIndexOrThrow("y_music_url")));
                songs.add(item);
            }
        } catch (Throwable e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }

    /** The search history, newest first, each name in a ServerConfig's value. */
    public static ArrayList<ServerConfig> getSearchHistory() {
        ArrayList<ServerConfig> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sorted by the time column, newest first; only the name column is read.
            cursor = App.appContext.getContentResolver().query(HistoryTable.CONTENT_URI, null, null, null, "time desc");
            while (cursor != null && cursor.moveToNext()) {
                ServerConfig item = new ServerConfig();
                // ServerConfig only carries the name in value; its other fields keep their
                // defaults.
                item.value = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                items.add(item);
            }
        } catch (Throwable e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    /** Notes that a download was queued, with the song's name and type. */
    public static void logDownload(String name, String type) {
        // Example: name "Song" and type "mp3" log "Song (mp3)" under the tag download.
        log("download", name + " (" + type + ")");
    }

    /** Asks for every permission the manifest requests that is not granted yet; a device grants the normal ones at install. */
    public static void requestMissingPermissions(Activity activity, int requestCode) {
        // Before Android 6.0 permissions are granted at install, so there is nothing to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            // GET_PERMISSIONS fills requestedPermissions with every permission the manifest lists.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            ArrayList<String> missing = new ArrayList<>();
            if (info.requestedPermissions != null) {
                for (String name : info.requestedPermissions) {
                    // Every permission not yet granted is collected, so one request covers them
                    // all.
                    if (activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(name);
                    }
                }
            }
            // Nothing is requested when all are granted, so no result callback arrives in that
            // case.
            if (missing.size() > 0) {
                // The outcome arrives in the activity's onRequestPermissionsResult under
                // requestCode.
                activity.requestPermissions(missing.toArray(new String[0]), requestCode);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * True when the app may change system settings; otherwise opens the screen that grants it
     * (the result comes back with this request code) and returns false.
     */
    public static boolean canWriteSettings(Activity activity, int requestCode) {
        // Below Android 6.0 there is no write-settings grant, so the answer is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity)) {
            return true;
        }
        try {
            // The package URI opens the grant screen for this app instead of the full list.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (Throwable e) {
            e.getMessage();
        }
        // Still false after the screen opens; the caller learns the outcome in onActivityResult
        // and must check again.
        return false;
    }

    /** Cancels the network requests made with this tag. */
    public static void cancelRequests(Object tag) {
        // Requests made with any other tag keep running.
        ANRequestQueue.cancelRequestWithGivenTag(tag);
    }

    /** Notes that the device was found to be an emulator. */
    public static void logEmulatorDetected() {
        log("device", "emulator detected");
    }

    /** Notes the referrer of this install. */
    public static void logInstallReferrer(String referrerUrl, boolean instantExperienceLaunched, long referrerClickTime, long appInstallTime) {
        // Only the referrer URL is logged; the flag and the two times are not used.
        log("referrer", referrerUrl);
    }

    /** Writes one line to the log. */
    public static void log(String tag, String message) {
        // Every record helper above ends here, at debug level under its tag.
        Log.d(tag, message);
    }
}
