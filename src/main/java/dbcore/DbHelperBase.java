package dbcore;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteDatabase;

/**
 * Open helper of one database file; subclasses create their tables in onCreate and migrate them
 * in onUpgrade.
 */
public abstract class DbHelperBase extends SQLiteOpenHelper {

    public DbHelperBase(Context context, String name, int version) {
        // No cursor factory is given, so queries get the platform's default cursors.
        // SQLiteOpenHelper rejects a version below 1.
        super(context, name, null, version);
    }

    /** The base has no tables of its own. */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
}
