package newsdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.drabetro.cloud.entities.CollectData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbOperatorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * DbOperator is a shared instance; each call takes the provider it should use.
     */
    private final DbOperator db = DbOperator.getInstance(context);
    private final NewsDbProvider<CollectData> orm = new NewsDbProvider<>(context);

    @Test
    public void collectsAreStoredUpdatedAndDeleted() {
        db.insertObject(orm, collect(5, "first"));
        db.insertObject(orm, collect(6, "second"));
        String[] five = {"5"};
        // Query conditions are passed with their "where" keyword, while deleteWhere takes a bare
        // condition.
        assertTrue(db.hasRows(orm, CollectData.class, "collects", "where contentid = ?", five));
        CollectData stored = db.queryList(orm, CollectData.class, "collects", "where contentid = ?", five).get(0);
        assertEquals("first", stored.title);
        assertEquals("10124", stored.siteid);

        stored.title = "changed";
        db.updateObject(orm, stored);
        stored.url = "https://example.com/5";
        // After both updateObject and saveObject there are still two rows, so saving an existing
        // id updates the row rather than adding one.
        db.saveObject(orm, stored);
        List<CollectData> all = db.queryList(orm, CollectData.class, "collects", "order by contentid", new String[0]);
        assertEquals(2, all.size());
        assertEquals("changed", all.get(0).title);
        assertEquals("https://example.com/5", all.get(0).url);

        // The delete uses the collectid that the query filled in.
        db.deleteById(orm, stored.collectid);
        assertFalse(db.hasRows(orm, CollectData.class, "collects", "where contentid = ?", five));
        db.deleteWhere(orm, CollectData.class, "contentid = ?", new String[]{"6"});
        // An empty clause reads every row.
        assertEquals(0, db.queryList(orm, CollectData.class, "collects", "", new String[0]).size());
    }

    @Test
    public void failuresReadAsNoRowsOrNullExceptDeleteByName() {
        // A missing table reads as no rows and as a null list, not as an exception.
        assertFalse(db.hasRows(orm, CollectData.class, "nosuchtable", "", new String[0]));
        assertNull(db.queryList(orm, CollectData.class, "nosuchtable", "", new String[0]));
        db.insertObject(orm, collect(5, "kept"));
        // A fresh provider has handled no entity yet, so it has no table to delete by id from.
        db.deleteById(new NewsDbProvider<CollectData>(context), 1);
        assertEquals(1, db.queryList(orm, CollectData.class, "collects", "", new String[0]).size());
        try {
            // deleteByName is the one call that lets SQLiteException through.
            db.deleteByName(orm, "nosuchtable");
            throw new AssertionError("deleteByName swallowed the failure");
        } catch (SQLiteException expected) {
        }
    }

    private static CollectData collect(int contentid, String title) {
        CollectData data = new CollectData();
        data.contentid = contentid;
        data.title = title;
        data.siteid = "10124";
        return data;
    }
}
