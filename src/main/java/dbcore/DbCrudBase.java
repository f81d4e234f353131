package dbcore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvanix.db_handler.DbExecutor;
import com.torvanix.db_handler.DbUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stores and reads entities in the database of {@link #getDatabaseHelper()}: an entity's table and
 * columns are its {@code @DbTable} and {@code @DbField} marks, handled by DbExecutor and DbUtils.
 * The database is closed after each call.
 */
public abstract class DbCrudBase<T> {
    protected Context context;
    /** The entity class of this instance's last call, whose table deleteById works on. */
    private Class<?> entityClass;

    public DbCrudBase(Context context) {
        this.context = context;
    }

    /**
     * Every public method calls this several times and closes the helper in a finally block, so
     * each call reopens the database file.
     */
    public abstract DbHelperBase getDatabaseHelper();

    /**
     * Records the type as a side effect. deleteById later reads that field to pick its table, so
     * every path through here changes which table it deletes from.
     */
    private DbExecutor<T> executor(Class<?> type) {
        entityClass = type;
        return new DbExecutor<>(getDatabaseHelper().getWritableDatabase(), type);
    }

    /** The table's INTEGER PRIMARY KEY column (SQLite's rowid). */
    private String idColumn(Class<?> type) {
        String sql = "pragma table_info(" + DbUtils.parseTableName(type) + ")";
        try (Cursor cursor = getDatabaseHelper().getWritableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("pk")) == 1) {
                    return cursor.getString(cursor.getColumnIndex("name"));
                }
            }
        }
        // No declared key column: SQLite's implicit rowid still identifies each row.
        return "rowid";
    }

    /** The getters (or setters) of the entity's marked fields by column name. */
    private static HashMap<String, Method> accessors(Class<?> type, boolean getters) {
        HashMap<String, Method> get = new HashMap<>();
        HashMap<String, Method> set = new HashMap<>();
        // Only the getter or setter map is kept; the field map passed in is discarded.
        DbUtils.parseFields(type, new HashMap<String, Field>(), get, set);
        return getters ? get : set;
    }

    public long insert(T obj) {
        try {
            // The helper is closed even when the insert throws.
            return executor(obj.getClass()).insert(obj);
        } finally {
            getDatabaseHelper().close();
        }
    }

    /** Inserts the entity, or replaces the row that has its id. */
    public void save(T obj) {
        // save does not go through executor(), so the class is recorded here to keep deleteById on
        // this entity's table.
        entityClass = obj.getClass();
        try {
            // With CONFLICT_REPLACE, a row clashing on its key is deleted and a new one inserted.
            // Columns missing from the values fall to their defaults; they do not keep their old
            // values.
            getDatabaseHelper().getWritableDatabase().insertWithOnConflict(DbUtils.parseTableName(obj.getClass()),
                    null, DbUtils.getContentValues(accessors(entityClass, true), obj), SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            getDatabaseHelper().close();
        }
    }

    /** Writes the entity's values into the row that has its id. */
    public void update(T obj) throws Exception {
        try {
            // The entity must have a marked field whose column is the key column. Otherwise the
            // map lookup below gives null and the invoke throws NullPointerException.
            String id = idColumn(obj.getClass());
            // The id is bound as text. A null id becomes the text "null".
            Object value = accessors(obj.getClass(), true).get(id).invoke(obj);
            executor(obj.getClass()).update(id + " = ?", new String[]{String.valueOf(value)}, obj);
        } finally {
            getDatabaseHelper().close();
        }
    }

    /**
     * Works on the table of whatever entity class this instance used last, and that field is null
     * before any call. Call another method with the entity's class first.
     */
    public void deleteById(int id) {
        try {
            executor(entityClass).delete(idColumn(entityClass) + " = ?", new String[]{String.valueOf(id)});
        } finally {
            getDatabaseHelper().close();
        }
    }

    /** Runs a select and fills one new entity per row from the columns of its marked fields. */
    public List<T> query(String sql, String[] params, Class<T> type) throws Exception {
        entityClass = type;
        HashMap<String, Method> setters = accessors(type, false);
        List<T> result = new ArrayList<>();
        // Try-with-resources closes the cursor before the finally block closes the helper's
        // database.
        try (Cursor cursor = getDatabaseHelper().getWritableDatabase().rawQuery(sql, params)) {
            while (cursor.moveToNext()) {
                // Needs a no-argument constructor the caller can reach; otherwise this throws. No
                // rows gives an empty list.
                T t = type.newInstance();
                DbUtils.setEntityValue(cursor, t, setters);
                result.add(t);
            }
        } finally {
            getDatabaseHelper().close();
        }
        return result;
    }

    /** Deletes every row of the table. */
    public void deleteByName(String table) {
        try {
            // A null where clause deletes all rows. The table name is used as given, not taken
            // from an entity, and entityClass is left unchanged.
            getDatabaseHelper().getWritableDatabase().delete(table, null, null);
        } finally {
            getDatabaseHelper().close();
        }
    }

    public void deleteWhere(Class<T> type, String where, String[] params) {
        try {
            // The where text uses ? placeholders, which are bound from params in order.
            executor(type).delete(where, params);
        } finally {
            getDatabaseHelper().close();
        }
    }
}
