/*
 * Defines the Downloaded table of finished songs, reached through the provider at CONTENT_URI;
 * DownloadDao queries it by id to skip songs already downloaded.
 */
package app.db;

import android.net.Uri;

import java.util.Map;

public class DownloadedTable extends BaseTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.musicsuepr.db.musicplayerall/Downloaded");

    @Override
    public String getTableName() {
        return "Downloaded";
    }

    @Override
    public void defineColumns(Map<String, String> table) {
        // id is declared text here, while the Downloading table declares it int.
        table.put("id", "text");
        table.put("path", "text");
        table.put("title", "text");
        table.put("image", "text");
        table.put("artistName", "text");
        table.put("albumName", "text");
        table.put("new", "int");
        table.put("is_mv", "int default 0");
        table.put("music_type", "text");
        table.put("y_music_url", "text");
    }
}
