/*
 * Defines the Downloading table of queued and active downloads, whose column names match the keys
 * DownloadDao writes in fillValues and reads in queryAll.
 */
package app.db;

import android.net.Uri;

import java.util.Map;

public class DownloadingTable extends BaseTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.musicsuepr.db.musicplayerall/Downloading");

    @Override
    public String getTableName() {
        return "Downloading";
    }

    @Override
    public void defineColumns(Map<String, String> table) {
        table.put("id", "int");
        table.put("path", "text");
        table.put("title", "text");
        table.put("image", "text");
        table.put("artistName", "text");
        table.put("albumName", "text");
        table.put("music_type", "text");
        table.put("is_mv", "int");
        // complete and total hold DownloadInfo.completedBytes and totalBytes; a SQLite int column
        // stores the full long value.
        table.put("complete", "int");
        table.put("total", "int");
        table.put("status", "int");
        table.put("speed", "int");
        table.put("ymusicUrl", "text");
        table.put("download_url", "text");
    }
}
