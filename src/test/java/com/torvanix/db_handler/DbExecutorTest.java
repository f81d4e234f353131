package com.torvanix.db_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.drabetro.cloud.entities.NewReadedItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import newsdb.NewsDbProvider;

@RunWith(RobolectricTestRunner.class)
public class DbExecutorTest {

    /**
     * The database comes from the provider's helper, and close() closes it after each test.
     */
    private final SQLiteDatabase db = new NewsDbProvider<NewReadedItem>(RuntimeEnvironment.getApplication())
            .getDatabaseHelper().getWritableDatabase();
    private final DbExecutor<NewReadedItem> executor = new DbExecutor<>(db, NewReadedItem.class);

    @After
    public void close() {
        db.close();
    }

    @Test
    public void annotatedRowsAreStoredQueriedUpdatedAndDeletedByExample() {
        // insert returns the new row id, and the query below reads it back as readid.
        long id = executor.insert(new NewReadedItem("a", 1));
        executor.insert(Arrays.asList(new NewReadedItem("b", 0), new NewReadedItem("c", 1)));

        // A zero readed in the example is not used as a condition: this finds the row stored with
        // 1.
        NewReadedItem read = executor.query(new NewReadedItem("a", 0), null).get(0);
        assertEquals(Integer.valueOf((int) id), read.readid);
        assertEquals(1, read.readed);
        assertEquals(3, executor.query(new NewReadedItem(), null).size());

        executor.update(new NewReadedItem("b", 0), new NewReadedItem("b", 1));
        assertEquals(1, executor.query(new NewReadedItem("b", 0), null).get(0).readed);

        executor.delete(new NewReadedItem("c", 0));
        // An example with no values set deletes nothing.
        executor.delete(new NewReadedItem());
        // Nor does it update anything.
        executor.update(new NewReadedItem(), new NewReadedItem("z", 1));
        assertEquals(0, executor.query(new NewReadedItem("z", 0), null).size());
        // Deleting "c" leaves two rows, and a limit of "10" returns both.
        assertEquals(2, executor.query(new NewReadedItem(), "10").size());
    }

    @Test
    public void nullExamplesAndUnpairedConditionsAreRefused() {
        // A null example is refused, and so are condition columns and values that differ in count.
        // Both throw IllegalArgumentException.
        for (Runnable call : new Runnable[]{() -> executor.query(null, null),
                () -> executor.query(new String[]{"contentid"}, new String[0], null)}) {
            try {
                call.run();
                fail("accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void nullsLettersAndBytesReadBackAsStoredAndAFailedQueryThrows() {
        // Row covers a boxed Long left null, a char and a Byte, so each is checked on the way back
        // out.
        DbExecutor<Row> rows = new DbExecutor<>(db, Row.class);
        Row row = new Row();
        row.mark = 'x';
        row.level = 7;
        rows.insert(row);
        Row read = rows.query(new Row(), null).get(0);
        // A Long that was never set reads back as null, not 0.
        assertNull(read.count);
        assertEquals('x', read.mark);
        assertEquals(Byte.valueOf((byte) 7), read.level);
        try {
            // A bad column raises SQLiteException rather than returning an empty list.
            rows.query("nosuchcolumn = ?", new String[]{"1"}, null);
            fail("a failed query read as no rows");
        } catch (SQLiteException expected) {
        }
    }

    @DbTable("dbExecutorTestRows")
    public static class Row {
        @DbField
        public Long count;
        @DbField
        public char mark;
        @DbField
        public Byte level;

        public Long getCount() { return count; }
        public void setCount(Long count) { this.count = count; }
        public char getMark() { return mark; }
        public void setMark(char mark) { this.mark = mark; }
        public Byte getLevel() { return level; }
        public void setLevel(Byte level) { this.level = level; }
    }
}
