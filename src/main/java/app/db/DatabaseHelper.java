/*
 * Creates the SQLite tables of a DatabaseSchema when the database is first made, and hands version
 * upgrades to the schema. For each table, onCreate rebuilds the table's column map with an
 * autoincrement _id first, lets the table add its own columns, and turns the map into one CREATE
 * TABLE IF NOT EXISTS statement.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper {
    public final DatabaseSchema schema;

    public DatabaseHelper(DatabaseSchema dbSchema, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        schema = dbSchema;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (!schema.isCreated()) {
            for (int i = 0; i < schema.tables.size(); i++) {
                BaseTable table = schema.tables.valueAt(i);
                // 表名
                String tableName = table.getTableName();
                // 定义表的列的信息
                table.columns.clear();
                // Putting _id right after the clear makes it the first column, because
                // LinkedHashMap keeps insertion order.
                table.columns.put(BaseColumns._ID, " integer primary key autoincrement");
                table.defineColumns(table.columns);
                if (table.columns.size() == 0) {
                    throw new IllegalArgumentException("mMapTable size == 0");
                }
                // 获得列的信息集合
                Map<String, String> keys = table.columns;
                // 构建创建表的SQL语句
                StringBuffer query = new StringBuffer();
                // c counts columns: the header goes before the first, a comma after each but the
                // last, and ");" after the last. For history this gives "CREATE TABLE IF NOT
                // EXISTS history(_id  integer primary key autoincrement,name text,time int);" with
                // two spaces after _id, since its type string already starts with one.
                int c = 0;
                for (String key : keys.keySet()) {
                    if (c == 0) {
                        query.append("CREATE TABLE IF NOT EXISTS ");
                        query.append(tableName);
                        query.append("(");
                    }
                    query.append(key);
                    query.append(" ");
                    query.append(keys.get(key));
                    query.append(c == keys.size() - 1 ? ");" : ",");
                    ++c;
                }
                // 创建表
                db.execSQL(query.toString());
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        schema.upgrade(db, oldVersion, newVersion);
    }
}
