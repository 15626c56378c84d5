/*
 * Base for table definitions: each subclass names its table and fills the column map, and getUri
 * builds the provider content URI from that name once, then reuses it.
 */
package app.db;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseTable implements BaseColumns {

    public LinkedHashMap<String, String> columns = new LinkedHashMap<>();
    public Uri cachedUri = null;

    public abstract void defineColumns(Map<String, String> table);

    public abstract String getTableName();

    public Uri getUri() {
        if (cachedUri == null) {
            cachedUri = Uri.parse(
                    new StringBuilder("content://com.musicsuepr.db.musicplayerall/").append(getTableName()).toString()
            );
        }

        return cachedUri;
    }
}
