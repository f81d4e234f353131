/*
 * Binds the generic CRUD base to the news database. getDatabaseHelper lazily builds one
 * NewsDbHelper per provider, which opens androidinject_db at schema version 24.
 */
package newsdb;

import android.content.Context;

import dbcore.DbCrudBase;
import dbcore.DbHelperBase;

public class NewsDbProvider<T>  extends DbCrudBase<T>{
    private NewsDbHelper helper = null;
    @Override
    public DbHelperBase getDatabaseHelper() {
        if(helper == null){
            // Version 24 matches the last case in NewsDbHelper.onUpgrade, so a database at any
            // version with a case label is brought fully up to date.
            helper = new NewsDbHelper(context,"androidinject_db",24);
        }
        return helper;
    }

    public NewsDbProvider(Context context) {
        super(context);
    }
}
