/*
 * Defines the news app's local SQLite schema and migrates it forward. onCreate runs the base
 * helper's setup, then creates the six tables from the SQL strings held in fields. onUpgrade
 * switches on the old version and relies on case fall-through, so an older database replays every
 * later step up to the newest. Each column step first asks hasColumn, so repeating it on an
 * already altered table changes nothing. Both the probe queries and the ALTER statements are sent
 * through the NBS SQLite instrumentation helpers.
 */
package newsdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import dbcore.DbHelperBase;
import dbcore.DbTableCreator;

@NBSInstrumented
public class NewsDbHelper extends DbHelperBase {
    /**
     * This is the full current collects schema used for fresh installs. Every column added in
     * onUpgrade also appears here, which keeps new and upgraded databases alike, so a future
     * column must be added in both places.
     */
    private String createCollectsSql = "create table collects(collectid INTEGER PRIMARY KEY AUTOINCREMENT,contentid int,appid int,title varchar,summary varchar,thumb varchar,images varchar,url varchar,palytime varchar,comments int,menuID int,siteid varchar,type int,created varchar,poster_id int,source varchar,live_stat int,live_starttime varchar,live_is_start int,video varchar,thumb_ratio int,audio_url varchar)";
    /**
     * The last three columns, currentSiteId, sharesiteid and siteid, are the ones onUpgrade adds
     * in steps 22, 23 and 24.
     */
    private String createMenuChildsSql = "create table menuchilds(menuchildsid INTEGER PRIMARY KEY AUTOINCREMENT,sort int,listid int,type varchar,menuid int,parentid int,categoryid int, currentSiteId varchar,sharesiteid varchar,siteid int)";
    /**
     * ReadedNewsUtil looks up rows here by contentid. That column holds either a content id or a
     * URL.
     */
    private String createReadedSql = "create table newsReadedTable(readid INTEGER PRIMARY KEY AUTOINCREMENT,contentid varchar,readed int)";
    private String createPlatformPraiseSql = "create table platformpraise(newsid INTEGER PRIMARY KEY AUTOINCREMENT, contentid varchar)";
    private String createZansSql = "create table zans(zanid INTEGER PRIMARY KEY AUTOINCREMENT,contentid varchar,url varchar,siteid varchar,poster_id int)";
    private String createRequestCachesSql = "create table request_caches(request_id integer primary key autoincrement, created_date integer, url varchar, content varchar)";

    public NewsDbHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    /**
     * 判断表中是否存在字段名
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        boolean has = false;
        try {
            // LIMIT 0 returns no rows but still exposes the column names, so the probe reads only
            // the table's shape. If the table is missing, the query throws, the exception is
            // caught, and the method reports false.
            String sql = "SELECT * FROM " + tableName + " LIMIT 0";
            cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null)
                    : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            // getColumnIndex returns -1 for an absent name, which leaves has as false.
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                has = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception, so repeated probes
            // during an upgrade do not leak cursors.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return has;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The base helper's own onCreate runs first. Then each table is created from its SQL
        // string, with the table name passed alongside.
        super.onCreate(db);
        DbTableCreator.createTable(db, createCollectsSql, "collects");
        DbTableCreator.createTable(db, createMenuChildsSql, "menuchilds");
        DbTableCreator.createTable(db, createReadedSql, "newsReadedTable");
        DbTableCreator.createTable(db, createPlatformPraiseSql, "platformpraise");
        DbTableCreator.createTable(db, createZansSql, "zans");
        DbTableCreator.createTable(db, createRequestCachesSql, "request_caches");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 各版本依次向下执行后续所有升级步骤
        switch (oldVersion) {
            // A version-1 database first gets the read-history table, then falls through every
            // later step.
            case 1:
                DbTableCreator.createTable(db, createReadedSql, "newsReadedTable");
            case 9:
                // In SQLite, ADD COLUMN fails with a duplicate-column error if the column already
                // exists. That is why every addition is guarded by this probe.
                if (!hasColumn(db, "collects", "siteid")) {
                    String sql = "ALTER TABLE collects ADD COLUMN siteid varchar";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
            case 11:
                DbTableCreator.createTable(db, createPlatformPraiseSql, "platformpraise");
            case 12:
                // 收藏表新增type字段
                if (!hasColumn(db, "collects", "type")) {
                    String sql = "ALTER TABLE collects ADD COLUMN type int";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
                // Step 12 adds created and poster_id to collects along with type.
                if (!hasColumn(db, "collects", "created")) {
                    String sql = "ALTER TABLE collects ADD COLUMN created varchar";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
                if (!hasColumn(db, "collects", "poster_id")) {
                    String sql = "ALTER TABLE collects ADD COLUMN poster_id int";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
            case 15:
                DbTableCreator.createTable(db, createZansSql, "zans");
            // Together with steps 9 and 12, this step adds every collects column that
            // createCollectsSql declares after the first eleven.
            case 18:
                if (!hasColumn(db, "collects", "source")) {
                    String sql = "ALTER TABLE collects ADD COLUMN source varchar";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
                if (!hasColumn(db, "collects", "live_stat")) {
                    String sql = "ALTER TABLE collects ADD COLUMN live_stat int";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
                if (!hasColumn(db, "collects", "live_starttime")) {
                    String sql = "ALTER TABLE collects ADD COLUMN live_starttime varchar";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
                if (!hasColumn(db, "collects", "live_is_start")) {
                    String sql = "ALTER TABLE collects ADD COLUMN live_is_start int";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
                if (!hasColumn(db, "collects", "thumb_ratio")) {
                    String sql = "ALTER TABLE collects ADD COLUMN thumb_ratio int";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
                if (!hasColumn(db, "collects", "audio_url")) {
                    String sql = "ALTER TABLE collects ADD COLUMN audio_url varchar";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
                if (!hasColumn(db, "collects", "video")) {
                    String sql = "ALTER TABLE collects ADD COLUMN video varchar";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
            case 21:
                DbTableCreator.createTable(db, createRequestCachesSql, "request_caches");
            case 22:
                if (!hasColumn(db, "menuchilds", "currentSiteId")) {
                    String sql = "ALTER TABLE menuchilds ADD COLUMN currentSiteId varchar";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
            case 23:
                if (!hasColumn(db, "menuchilds", "sharesiteid")) {
                    String sql = "ALTER TABLE menuchilds ADD COLUMN sharesiteid varchar";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
            case 24:
                if (!hasColumn(db, "menuchilds", "siteid")) {
                    String sql = "ALTER TABLE menuchilds ADD COLUMN siteid int";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
                // This is the only break in the switch. A new schema step belongs above it under
                // its own case label, and the version that NewsDbProvider passes to NewsDbHelper
                // must rise to match.
                break;
        }
    }
}
