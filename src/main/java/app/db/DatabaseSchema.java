/*
 * Subclasses supply the table registry, database name, version and upgrade step. onCreate turns
 * the registry into URI routes and builds the helper, and the database is opened only on the first
 * query, insert, update or delete through getDatabase. Each of those four calls resolves its URI
 * to a table with getTable and runs the matching SQLiteDatabase call on that table's name. Only
 * the bare table path is routed, so a URI with a row id appended matches nothing and getTable
 * rejects it.
 */
package app.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.SparseArray;

/**
 * Content provider over one SQLite database: each table registered by the subclass is reached at
 * content://<authority>/<table name>, under its SparseArray key as the match code. Every insert,
 * update and delete that changes rows notifies the observers of the URI it was made on.
 */
public abstract class DatabaseSchema extends ContentProvider {
    /**
     * Filled once by registerTables; each key doubles as the UriMatcher code, and registering a
     * second table under a key already used replaces the first.
     */
    public final SparseArray<BaseTable> tables = new SparseArray<>();
    /**
     * Answers NO_MATCH for any URI that was not registered.
     */
    public final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Null until onCreate runs, and getDatabase dereferences it.
     */
    public DatabaseHelper helper;
    /**
     * Set once the database has been opened and its tables built, so a later onCreate of the
     * helper doesn't run the CREATE statements again.
     */
    public volatile boolean created = false;

    public abstract void registerTables(SparseArray<BaseTable> sparseArray);

    public abstract String getDatabaseName();

    public abstract int getVersion();

    public abstract void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);

    public boolean isCreated() {
        return created;
    }

    public void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public boolean onCreate() {
        // The tables must be registered before the loop reads them; each route uses the authority
        // of that table's own URI.
        registerTables(tables);
        for (int i = 0; i < tables.size(); i++) {
            BaseTable table = tables.valueAt(i);
            matcher.addURI(table.getUri().getAuthority(), table.getTableName(), tables.keyAt(i));
        }
        helper = new DatabaseHelper(this, getContext(), getDatabaseName(), null, getVersion());
        return true;
    }

    public SQLiteDatabase getDatabase() {
        // created is set only after getWritableDatabase returns, so an exception while opening
        // leaves it false.
        SQLiteDatabase db = helper.getWritableDatabase();
        created = true;
        return db;
    }

    public BaseTable getTable(Uri uri) {
        // An unknown URI gives NO_MATCH, which finds no table and is rejected below.
        BaseTable table = tables.get(matcher.match(uri));
        if (table == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    public void notifyChange(Uri uri) {
        // A null observer excludes no one, so every observer of this URI is told, cursors from
        // query included.
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        BaseTable table = getTable(uri);
        // GROUP BY and HAVING are always null; the provider has no way to pass them.
        Cursor cursor = getDatabase().query(table.getTableName(), projection, selection, selectionArgs, null, null, sortOrder);
        // Tying the cursor to the request URI lets the notifyChange in insert, update and delete
        // refresh it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        BaseTable table = getTable(uri);
        long rowId = getDatabase().insert(table.getTableName(), null, values);
        // SQLiteDatabase.insert returns -1 on failure; then no observer is told and the caller
        // gets null instead of a row URI.
        if (rowId < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        BaseTable table = getTable(uri);
        int count = getDatabase().delete(table.getTableName(), selection, selectionArgs);
        // Observers are told only when at least one row went away, so a delete matching nothing
        // triggers no refresh.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        BaseTable table = getTable(uri);
        int count = getDatabase().update(table.getTableName(), values, selection, selectionArgs);
        // As with delete, an update that matches no rows notifies no one.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }
}
