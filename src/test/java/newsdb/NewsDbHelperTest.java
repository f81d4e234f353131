package newsdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabetro.cloud.entities.CollectData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsDbHelperTest {

    @Test
    public void aVersionOneDatabaseGetsTheLaterTablesAndColumns() {
        Context context = RuntimeEnvironment.getApplication();
        // The databases directory is made first so the file can be opened directly.
        context.getDatabasePath("x").getParentFile().mkdirs();
        // This writes, at the helper's path, the version 1 schema with only the first columns and
        // tables.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("androidinject_db"), null);
        old.execSQL("create table collects(collectid INTEGER PRIMARY KEY AUTOINCREMENT,contentid int,appid int,title varchar,"
                + "summary varchar,thumb varchar,images varchar,url varchar,palytime varchar,comments int,menuID int)");
        old.execSQL("create table menuchilds(menuchildsid INTEGER PRIMARY KEY AUTOINCREMENT,menuid int)");
        // Version 1 makes the helper upgrade the file when it first opens it.
        old.setVersion(1);
        old.close();

        NewsDbProvider<CollectData> orm = new NewsDbProvider<>(context);
        CollectData data = new CollectData();
        data.contentid = 3;
        data.audio_url = "a.mp3";
        // The audio_url column is not in the version 1 table, so this insert reads back only if
        // the upgrade added it.
        DbOperator.getInstance(context).insertObject(orm, data);
        assertEquals("a.mp3", DbOperator.getInstance(context)
                .queryList(orm, CollectData.class, "collects", "", new String[0]).get(0).audio_url);

        SQLiteDatabase db = orm.getDatabaseHelper().getReadableDatabase();
        // The upgrade ends at version 24.
        assertEquals(24, db.getVersion());
        try (Cursor cursor = db.rawQuery("select * from menuchilds limit 0", null)) {
            assertTrue(cursor.getColumnIndex("siteid") >= 0);
        }
        try (Cursor cursor = db.rawQuery("select name from sqlite_master where name in ('zans', 'request_caches')", null)) {
            assertEquals(2, cursor.getCount());
        }
        db.close();
    }
}
