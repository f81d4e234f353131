/*
 * Gives generic insert, query, update and delete access to one SQLite table mapped from an entity
 * class. The constructor gets the table name and the column-to-field, getter and setter maps from
 * DbUtils, and creates or extends the table the first time a class name is seen. Entity-based
 * calls turn an example entity's non-null boxed values into column and argument arrays. The array
 * overloads check those arrays and build a "1=1 and col=?" clause for the string-clause methods
 * that run the SQL.
 */
package com.torvanix.db_handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@NBSInstrumented
public class DbExecutor<T> implements IDbExecutor<T> {
    /**
     * Holds the names of classes whose table was already created and checked. Because it is static
     * and keyed only by name, a second executor for the same class skips init, even on another
     * database handle.
     */
    private static HashSet<String> initCaches;
    private final Class<?> entityClass;
    private final String tableName;
    private SQLiteDatabase sqLiteDatabase;

    static {
        initCaches = new HashSet<>();
    }

    /**
     * These maps are keyed by column name and filled once by parseFields. A field whose getter or
     * setter was not found is absent from that method map, so it is never written or never read
     * back.
     */
    private HashMap<String, Field> fieldHashMap = new HashMap<>();
    private HashMap<String, Method> fieldGetMethodMap = new HashMap<>();
    private HashMap<String, Method> fieldSetMethodMap = new HashMap<>();

    public DbExecutor(SQLiteDatabase db, Class<?> clazz) {
        this.sqLiteDatabase = db;
        entityClass = clazz;
        tableName = DbUtils.parseTableName(clazz);
        DbUtils.parseFields(clazz, fieldHashMap, fieldGetMethodMap, fieldSetMethodMap);
        // The name is cached only after init returns, so if createTable throws, the next executor
        // for this class tries again.
        if (!initCaches.contains(clazz.getName())) {
            init();
            initCaches.add(clazz.getName());
        }
    }

    /**
     * Null arrays count as length zero, so null fields with null args pass and later give the
     * match-all "1=1". Mismatched lengths throw before any SQL is built.
     */
    private void checkWhereConditions(String[] fields, String[] args) {
        int fieldsLength = fields == null ? 0 : fields.length;
        int argsLength = args == null ? 0 : args.length;
        if (fieldsLength != argsLength) {
            throw new IllegalArgumentException("fields length must be same as args length");
        }
    }

    @Override
    public void delete(T entity) {
        if (entity == null) {
            throw new IllegalArgumentException("where entity must not be null");
        }
        String[][] whereConditions = DbUtils.parseWhereConditions(entity, fieldGetMethodMap);
        // A where entity with no non-null boxed values gives empty arrays, and skipping the call
        // keeps the "1=1" clause from deleting every row.
        if (whereConditions[0].length > 0) {
            this.delete(whereConditions[0], whereConditions[1]);
        }
    }

    /**
     * Creates the table if it is absent, then adds columns for mapped fields it lacks.
     */
    protected void init() {
        DbUtils.createTable(sqLiteDatabase, tableName, fieldHashMap);
        DbUtils.checkTableField(sqLiteDatabase, tableName, fieldHashMap);
    }

    @Override
    public long insert(T entity) {
        ContentValues contentValues = DbUtils.getContentValues(fieldGetMethodMap, entity);
        // instanceof holds for any non-null handle, so inserts go through
        // NBSSQLiteInstrumentation, whose row id is returned.
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            return sqLiteDatabase.insert(tableName, null, contentValues);
        } else {
            return NBSSQLiteInstrumentation.insert(sqLiteDatabase, tableName, null, contentValues);
        }
    }

    @Override
    public List<T> query(T where, String limit) {
        if (where == null) {
            throw new IllegalArgumentException("where entity must not be null");
        }
        // Unlike delete and update, empty conditions are still used, so an all-null where entity
        // returns every row, up to the limit.
        String[][] whereConditions = DbUtils.parseWhereConditions(where, fieldGetMethodMap);
        return query(whereConditions[0], whereConditions[1], limit);
    }

    @Override
    public void update(T where, T entity) {
        if (entity == null || where == null) {
            throw new IllegalArgumentException("where and entity must not be null");
        }
        String[][] whereConditions = DbUtils.parseWhereConditions(where, fieldGetMethodMap);
        // As in delete, a where entity with no non-null boxed values updates nothing rather than
        // every row through the "1=1" clause.
        if (whereConditions[0].length > 0) {
            update(whereConditions[0], whereConditions[1], entity);
        }
    }

    @Override
    public void insert(List<T> entities) {
        // All ContentValues are built before the transaction starts, so getter calls run outside
        // it.
        List<ContentValues> contentValues = new ArrayList<>(entities.size());
        for (T entity : entities) {
            contentValues.add(DbUtils.getContentValues(fieldGetMethodMap, entity));
        }

        // One transaction around all inserts lets them commit together.
        this.sqLiteDatabase.beginTransaction();
        for (ContentValues values : contentValues) {
            if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                sqLiteDatabase.insert(tableName, null, values);
            } else {
                NBSSQLiteInstrumentation.insert(sqLiteDatabase, tableName, null, values);
            }
        }
        this.sqLiteDatabase.setTransactionSuccessful();
        this.sqLiteDatabase.endTransaction();
    }

    public List<T> query(String[] fields, String[] args, String limitSection) {
        checkWhereConditions(fields, args);
        String whereSection = DbUtils.parseWhereSection(fields);
        return query(whereSection, args, limitSection);
    }

    public void update(String[] fields, String[] args, T entity) {
        checkWhereConditions(fields, args);
        String whereSection = DbUtils.parseWhereSection(fields);
        update(whereSection, args, entity);
    }

    public void delete(String[] fields, String[] args) {
        checkWhereConditions(fields, args);
        String whereSection = DbUtils.parseWhereSection(fields);
        // With null or empty fields the clause is "1=1", and every row is deleted.
        delete(whereSection, args);
    }

    @Override
    public List<T> query(String whereClause, String[] args, String limitSection) {
        List<T> result = new ArrayList<>();
        // Any exception, including a newInstance failure on an entity without a public no-arg
        // constructor, ends the loop and reaches the caller; the cursor is still closed by
        // try-with-resources.
        try (Cursor cursor = sqLiteDatabase instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.query(sqLiteDatabase, tableName, null, whereClause, args, null, null, limitSection)
                : sqLiteDatabase.query(tableName, null, whereClause, args, null, null, limitSection)) {
            while (cursor.moveToNext()) {
                T t = (T) entityClass.newInstance();
                // Only columns with a mapped setter are copied. A failing field is caught inside
                // setEntityValue and keeps its constructor value.
                DbUtils.setEntityValue(cursor, t, fieldSetMethodMap);
                result.add(t);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    @Override
    public void update(String whereClause, String[] args, T entity) {
        // Only non-null getter values enter the ContentValues, so null boxed fields keep their
        // stored value, while primitive fields are always written.
        ContentValues contentValues = DbUtils.getContentValues(fieldGetMethodMap, entity);
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.update(tableName, contentValues, whereClause, args);
        } else {
            NBSSQLiteInstrumentation.update(sqLiteDatabase, tableName, contentValues, whereClause, args);
        }
    }

    @Override
    public void delete(String whereClause, String[] args) {
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.delete(tableName, whereClause, args);
        } else {
            NBSSQLiteInstrumentation.delete(sqLiteDatabase, tableName, whereClause, args);
        }
    }
}
