package app.statistic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.log.Logger;

/**
 * A single helper for "stat_database". Opening, creating and upgrading all lock on the class, so
 * they never interleave.
 */
public class StatDatabaseHelper extends SQLiteOpenHelper {
    private static int DATABASE_VERSION = 1;
    private static StatDatabaseHelper instance;

    private StatDatabaseHelper(Context context) {
        this(context, "stat_database", DATABASE_VERSION);
    }

    private StatDatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    private StatDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Created once. Later calls ignore their context and return the first instance.
     */
    public static StatDatabaseHelper getInstance(Context context) {
        synchronized (StatDatabaseHelper.class) {
            if (StatDatabaseHelper.instance == null)
                instance = new StatDatabaseHelper(context);
            return instance;
        }
    }

    private void dropStatisticTable(SQLiteDatabase database) {
        dropTable(database, "statistic");
    }

    private void dropTable(SQLiteDatabase database, String name) {
        database.execSQL("DROP TABLE IF EXISTS " + name);
    }

    /**
     * With upgrade set, the old table is dropped first. Each step swallows its own exception, so
     * table creation is still tried after a failed drop.
     */
    private void setupDatabase(SQLiteDatabase database, boolean upgrade) {
        synchronized (StatDatabaseHelper.class) {
            if (upgrade) try {
                dropStatisticTable(database);
            } catch (Exception e) {

            }

            Logger.logDebug("DBHelper", "try build pangu plugin database");
            try {
                // A failure here is ignored, so onCreate never throws, even when the table is not
                // created.
                database.execSQL(StatSchema.PANGU_PLUGIN_TABLE);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Takes the same class lock as setupDatabase. Java locks are reentrant, so onCreate and
     * onUpgrade can run inside it.
     */
    public SQLiteDatabase getReadableDatabase() {
        synchronized (StatDatabaseHelper.class) {
            return super.getReadableDatabase();
        }
    }

    public SQLiteDatabase getWritableDatabase() {
        synchronized (StatDatabaseHelper.class) {
            return super.getWritableDatabase();
        }
    }

    public void onCreate(SQLiteDatabase database) {
        Logger.logDebug("DBHelper", "onCreate");
        setupDatabase(database, false);
    }

    public void onDowngrade(SQLiteDatabase database, int old, int current) {
        synchronized (StatDatabaseHelper.class) {
            if (old > current)
                setupDatabase(database, true);
        }
    }

    public void onUpgrade(SQLiteDatabase database, int oldV, int newV) {
        synchronized (StatDatabaseHelper.class) {
            Logger.logInfo("DBHelper", "onUpgrade oldVersion:" + oldV + " newVersion:" + newV);
            // Any version increase rebuilds the table, and existing rows are lost.
            if (newV > oldV)
                setupDatabase(database, true);
        }
    }
}
