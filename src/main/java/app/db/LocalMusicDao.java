/*
 * Reads and deletes playlist entries in the playlistlists table through the content resolver, and
 * fills each playlist's songs from MusicStore. Rows are matched on the text id column or on name,
 * not on _id.
 */
package app.db;

import android.content.ContentResolver;
import android.database.Cursor;

import b.w.MusicStore;

import com.cynenor.gomp3download.App;

import java.util.ArrayList;

import app.media.SongCollection;

public class LocalMusicDao {

    private static String[] LIST_COLUMNS = new String[] {"name", "_id"};

    private static String[] SONG_COLUMNS = new String[] {
            "audio_id",
            "title",
            "artist",
            "album",
            "album_id",
            "artist_id",
            "track",
            "_data"
    };

    /**
     * One SongCollection per playlistlists row, its songs set from MusicStore.getPlaylistSongs with the row's id; null
     * when the provider gives no cursor, empty when no rows.
     */
    public static ArrayList<SongCollection> getAllPlaylists() {
        ContentResolver contentResolver = App.appContext.getContentResolver();
        Cursor cursor = contentResolver.query(PlaylistListsTable.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            ArrayList<SongCollection> res = new ArrayList<>();
            while (cursor.moveToNext()) {
                SongCollection collection = new SongCollection();
                collection.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                collection.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                // One extra song lookup runs per playlist row, so the cost grows with the number
                // of playlists.
                collection.songs = MusicStore.getPlaylistSongs(collection.id);
                res.add(collection);
            }
            cursor.close();
            return res;
        }
        return null;
    }

    /**
     * True only when at least one row has exactly this name; a null cursor gives false. The
     * finally block closes the cursor even on the early true return.
     */
    public static boolean existsByName(String playlistListName) {
        ContentResolver contentResolver = App.appContext.getContentResolver();
        Cursor cursor = contentResolver.query(PlaylistListsTable.CONTENT_URI, null, "name=?", new String[] {playlistListName}, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    return true;
                }
            } finally {
                cursor.close();
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Deletes rows whose text id column equals id, not the _id key; unlike DownloadDao, resolver
     * errors are not caught here.
     */
    public static void deleteById(String id) {
        ContentResolver contentResolver = App.appContext.getContentResolver();
        contentResolver.delete(PlaylistListsTable.CONTENT_URI, "id= ?", new String[] {id});
    }
}
