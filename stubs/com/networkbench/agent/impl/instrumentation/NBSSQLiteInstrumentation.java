/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the agent wraps
 * SQLite calls to time them. Here each call goes straight to the database.
 */
package com.networkbench.agent.impl.instrumentation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NBSSQLiteInstrumentation {

    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    public static long insert(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public static int update(SQLiteDatabase db, String table, ContentValues values, String whereClause, String[] args) {
        return db.update(table, values, whereClause, args);
    }

    public static int delete(SQLiteDatabase db, String table, String whereClause, String[] args) {
        return db.delete(table, whereClause, args);
    }

    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] args,
                               String groupBy, String having, String limit) {
        return db.query(table, columns, selection, args, groupBy, having, null, limit);
    }
}
