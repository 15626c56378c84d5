/*
 * Defines the history table, with a text name and an int time per row besides the _id that
 * DatabaseHelper adds.
 */
package app.db;

import android.net.Uri;

import java.util.Map;

public class HistoryTable extends BaseTable
{
    public static final Uri CONTENT_URI = Uri.parse( "content://com.musicsuepr.db.musicplayerall/history" );

    @Override
    public String getTableName()
    {
        return "history";
    }

    @Override
    public void defineColumns( Map<String, String> table )
    {
        table.put( "name", "text" );
        table.put( "time", "int" );
    }
}
