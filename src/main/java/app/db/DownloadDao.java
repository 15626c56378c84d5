/*
 * Reads and writes download records through the app's content resolver. Downloads in progress live
 * in the Downloading table, matched on its song id column, and insertIfNotExists checks the
 * Downloaded table first so a finished song is not queued again. Each method catches every
 * Throwable, so provider failures show only as a null list or a skipped write.
 */
package app.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.cynenor.gomp3download.App;

import java.util.ArrayList;

import app.model.DownloadInfo;

public class DownloadDao {
    /**
     * Shared by every fillValues call; each call clears and refills it, so it holds only the most
     * recent fill until that is passed to insert.
     */
    public static volatile ContentValues cachedValues = new ContentValues();

    /**
     * Maps DownloadInfo fields to Downloading column names; these keys must match
     * DownloadingTable.defineColumns and the names queryAll reads back.
     */
    public static void fillValues(DownloadInfo info) {
        cachedValues.clear();
        cachedValues.put("albumName", info.albumName);
        cachedValues.put("artistName", info.artistName);
        cachedValues.put("id", info.songId);
        cachedValues.put("speed", info.speed);
        cachedValues.put("total", info.totalBytes);
        cachedValues.put("image", info.image);
        cachedValues.put("status", info.status);
        cachedValues.put("complete", info.completedBytes);
        cachedValues.put("path", info.path);
        cachedValues.put("title", info.title);
        cachedValues.put("is_mv", info.isMv);
        cachedValues.put("music_type", info.musicType);
        cachedValues.put("ymusicUrl", info.ymusicUrl);
        cachedValues.put("download_url", info.downloadUrl);
    }

    public static boolean insertIfNotExists(DownloadInfo info) {
        int songId = info.songId;
        Cursor cursor = null;
        boolean exist = false;
        try {
            ContentResolver cr = App.appContext.getContentResolver();
            // Only the row count matters here; the song id is bound as a string and compared with
            // the text id column of Downloaded.
            cursor = cr.query(DownloadedTable.CONTENT_URI, null, "id = ?", new String[]{String.valueOf(songId)}, "_id desc");
            if (cursor != null) {
                exist = cursor.getCount() > 0;
            }
        } catch (Throwable th) {
            th.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // false means the song is already in Downloaded; true is returned whenever no Downloaded
        // row matched, whether or not the insert below succeeds.
        if (exist) return false;

        try {
            DownloadDao.fillValues(info);
            App.appContext.getContentResolver().insert(DownloadingTable.CONTENT_URI, cachedValues);
        } catch (Throwable th) {
            th.getMessage();
        }
        return true;
    }

    /**
     * Returns tasks newest first by _id; null when the provider gives no cursor or any read
     * throws, and an empty list when the table has no rows.
     */
    public static ArrayList<DownloadInfo> queryAll() {
        try {
            Cursor cursor = App.appContext.getContentResolver().query(DownloadingTable.CONTENT_URI, null, null, null, "_id desc");
            if (cursor != null) {
                ArrayList<DownloadInfo> res = new ArrayList<>();
                while (cursor.moveToNext()) {
                    DownloadInfo task = new DownloadInfo();
                    // getColumnIndexOrThrow makes a missing column throw, which the catch turns
                    // into a null result.
                    task.completedBytes = cursor.getLong(cursor.getColumnIndexOrThrow("complete"));
                    task.songId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    task.speed = cursor.getInt(cursor.getColumnIndexOrThrow("speed"));
                    task.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total"));
                    task.image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                    task.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    task.artistName = cursor.getString(cursor.getColumnIndexOrThrow("artistName"));
                    task.albumName = cursor.getString(cursor.getColumnIndexOrThrow("albumName"));
                    task.isMv = cursor.getInt(cursor.getColumnIndexOrThrow("is_mv"));
                    task.musicType = cursor.getString(cursor.getColumnIndexOrThrow("music_type"));
                    task.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                    task.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    task.ymusicUrl = cursor.getString(cursor.getColumnIndexOrThrow("ymusicUrl"));
                    task.downloadUrl = cursor.getString(cursor.getColumnIndexOrThrow("download_url"));
                    res.add(task);
                }
                cursor.close();
                return res;
            }
        } catch (Throwable th) {
            th.getMessage();
        }
        return null;
    }

    /**
     * Removes every Downloading row whose id column equals songId, not the _id key.
     */
    public static void deleteById(int songId) {
        try {
            App.appContext.getContentResolver().delete(DownloadingTable.CONTENT_URI, "id = ?", new String[]{String.valueOf(songId)});
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    /**
     * values reach the provider unchanged, so their keys must be Downloading column names; rows
     * match on the id column, not _id.
     */
    public static void updateById(ContentValues values, int songId) {
        try {
            App.appContext.getContentResolver().update(DownloadingTable.CONTENT_URI, values, "id = ?", new String[]{String.valueOf(songId)});
        } catch (Throwable th) {
            th.getMessage();
        }
    }
}
