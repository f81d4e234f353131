package dbcore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Runs a table's create statement only when the database has no table of that name yet.
 */
public class DbTableCreator {

    public static void createTable(SQLiteDatabase db, String createSql, String tableName) {
        // The table name is bound as a parameter.
        try (Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name = ?",
                new String[]{tableName})) {
            // count(*) always yields exactly one row. The create runs only when it is 0, so
            // repeated calls on an existing table do nothing.
            if (cursor.moveToFirst() && cursor.getInt(0) == 0) {
                db.execSQL(createSql);
            }
        }
    }
}
