/*
 * Routes generic CRUD calls through one shared instance whose methods are all synchronized on it,
 * so callers on different threads reach the database one at a time. Each method forwards to the
 * DbCrudBase it is given. All of them except deleteByName catch exceptions, either printing the
 * stack trace or returning a fallback value. The two query helpers build "select * from <table>
 * <where>" by concatenation and bind params to the placeholders in the where clause.
 */
package newsdb;

import android.content.Context;

import java.util.List;

import dbcore.DbCrudBase;

public class DbOperator {
    public static DbOperator instance = null;
    /**
     * The application context is used only as a lock object. The instance itself keeps no Context,
     * so any Activity can be passed in.
     */
    public static synchronized DbOperator getInstance(Context context){
        Context appContext = context.getApplicationContext();
        if(instance ==null){
            synchronized (appContext) {
                if(instance ==null){
                    instance = new DbOperator();
                }
            }
        }
        return  instance;
    }

    /**
     * Holds this instance's lock, so a save waits for any other DbOperator call on another thread
     * to finish.
     */
    public synchronized <T> void saveObject(DbCrudBase<T> orm,T obj){
        try {
            orm.save(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized <T> void insertObject(DbCrudBase<T> orm,T obj){
        if (orm != null && orm != null) {
            try {
                orm.insert(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized  <T> void  updateObject(DbCrudBase<T> orm,T obj){
        try {
            orm.update(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized <T> void deleteById(DbCrudBase<T> orm,int id) {
        try {
            orm.deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The where argument must carry its own leading keyword, or be empty, and needs one '?' per
     * params entry. For example, " where contentid = ?" with {id} gives "select * from
     * newsReadedTable  where contentid = ?". A null result, an empty list or any exception all
     * read as false.
     */
    public synchronized <T> boolean  hasRows(DbCrudBase<T> orm,Class<T> type,String table,String where,String[] params) {
        boolean isHasRows = false;
        try {
            List<T> objs = orm.query("select * from "+table + " "+ where,params, type);
            isHasRows = (objs!=null && !objs.isEmpty());
        } catch (Exception e) {
            isHasRows =false;
        }
        return  isHasRows;
    }

    /**
     * Unlike the other methods, this lets any exception from deleteByName propagate to the caller.
     */
    public synchronized <T> void deleteByName(DbCrudBase<T> orm,String tableName) {
        orm.deleteByName(tableName);
    }

    public synchronized <T> void deleteWhere(DbCrudBase<T> orm,Class<T> type,String where,String[] params) {
        try {
            orm.deleteWhere(type, where, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the query throws, so callers have to tell that case apart from an empty
     * result. The where and params rules are the same as in hasRows.
     */
    public synchronized  <T> List<T> queryList(DbCrudBase<T> 	orm,Class<T> type,String table,String where,String[] params) {
        List<T> result = null;
        try {
            result = orm.query("select * from " + table + " " + where, params, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
