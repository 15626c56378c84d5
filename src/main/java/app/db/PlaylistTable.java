/*
 * Defines the playlist table of song rows with album, artist, cover and source details; every
 * column is text except is_mv, an int flag.
 */
package app.db;

import android.net.Uri;

import java.util.Map;

public class PlaylistTable extends BaseTable
{
    public static final Uri CONTENT_URI = Uri.parse("content://com.musicsuepr.db.musicplayerall/playlist" );

    @Override
    public String getTableName()
    {
        return "playlist";
    }

    @Override
    public void defineColumns( Map<String, String> table )
    {
        table.put( "album","text" );
        table.put( "song_url","text" );
        table.put( "id","text" );
        table.put( "album_id","text" );
        table.put( "track_number","text" );
        table.put( "title","text" );
        // Stored as text, the same type as the id column that playlistlists gives each playlist.
        table.put( "playlist_id","text" );
        table.put( "artist_id","text" );
        table.put( "type","text" );
        table.put( "cover","text" );
        table.put( "artist","text" );
        table.put( "y_url","text" );
        table.put( "is_mv","int" );

    }
}
