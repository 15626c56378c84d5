/*
 * Supplies the base DatabaseSchema with the database name "music_download", version 1 and five
 * table objects, each stored under its own integer key; onUpgrade does nothing.
 */
package com.cynenor.gomp3download.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import app.db.BaseTable;
import app.db.DatabaseSchema;
import app.db.DownloadedTable;
import app.db.DownloadingTable;
import app.db.HistoryTable;
import app.db.PlaylistListsTable;
import app.db.PlaylistTable;

public class MusiclibsProvider extends DatabaseSchema {
    /**
     * These codes are the SparseArray keys in registerTables. Each must stay distinct, because
     * putting a second table under an existing key replaces the first.
     */
    private static final int PLAYLIST_LISTS = 103;
    private static final int PLAYLIST_TABLE = 104;
    private static final int DOWNLOADED_TABLE = 101;
    private static final int DOWNLOADING_TABLE = 110;
    private static final int HISTORY_TABLE = 102;
    /**
     * Returned by getVersion. Since onUpgrade is empty, raising this value runs no migration code
     * in this class.
     */
    private static final int VERSION = 1;

    @Override
    public void registerTables(SparseArray<BaseTable> sparseArray) {
        sparseArray.put(DOWNLOADED_TABLE, new DownloadedTable());
        sparseArray.put(HISTORY_TABLE, new HistoryTable());
        sparseArray.put(PLAYLIST_LISTS, new PlaylistListsTable());
        sparseArray.put(PLAYLIST_TABLE, new PlaylistTable());
        sparseArray.put(DOWNLOADING_TABLE, new DownloadingTable());
    }

    @Override
    public String getDatabaseName() {
        return "music_download";
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
