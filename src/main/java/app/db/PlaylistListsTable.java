/*
 * Defines the playlistlists table, one row per playlist with a text id and a name; LocalMusicDao
 * lists, checks and deletes rows by these two columns.
 */
package app.db;

import android.net.Uri;

import java.util.Map;

public class PlaylistListsTable extends BaseTable
{
    public static final Uri CONTENT_URI = Uri.parse("content://com.musicsuepr.db.musicplayerall/playlistlists");

    @Override
    public String getTableName()
    {
        return "playlistlists";
    }

    @Override
    public void defineColumns( Map<String, String> table )
    {
        table.put( "id","text" );
        table.put( "name","text" );
    }
}
