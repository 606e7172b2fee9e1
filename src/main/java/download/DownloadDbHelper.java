/*
 * Opens one SQLite database, version 1, that holds the download-task table, through a process-wide
 * singleton. Creation, upgrade and downgrade all go through rebuildTables. On any version change
 * that method drops the table and recreates it from DownloadTaskSchema, which loses every stored
 * row. The class object is the single lock for getInstance, schema changes and opening the
 * database.
 */
package download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import filetransfer.util.DebugLog;

public class DownloadDbHelper extends SQLiteOpenHelper {
    private static DownloadDbHelper instance = null;

    private static int DATABASE_VERSION = 1;

    private DownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private DownloadDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    private DownloadDbHelper(Context context) {
        this(context, "filetransfer_database", DATABASE_VERSION);
    }

    /**
     * The first caller's Context is the one kept; later calls get the same helper whatever Context
     * they pass.
     */
    public static DownloadDbHelper getInstance(Context context) {
        synchronized (DownloadDbHelper.class) {
            if (instance == null)
                instance = new DownloadDbHelper(context);
            return instance;
        }
    }

    /**
     * Errors from both the drop and the create are swallowed, so a failed rebuild leaves the table
     * missing or stale without throwing. CREATE TABLE IF NOT EXISTS makes a repeated run harmless.
     */
    private void rebuildTables(SQLiteDatabase database, boolean dropFirst) {
        synchronized (DownloadDbHelper.class) {
            if (dropFirst)
                try {
                    dropDownloadTable(database);
                } catch (Exception e) {
                }
            DebugLog.debug("DBHelper", "try build pangu plugin database");
            try {
                database.execSQL(DownloadTaskSchema.CREATE_TABLE_SQL);
            } catch (Exception e) {
            }
            return;
        }
    }

    public SQLiteDatabase getReadableDatabase() {
        synchronized (DownloadDbHelper.class) {
            return super.getReadableDatabase();
        }
    }

    /**
     * SQLiteOpenHelper runs onCreate, onUpgrade or onDowngrade inside this call, so they run with
     * the class lock already held, and their own synchronized blocks re-enter it.
     */
    public SQLiteDatabase getWritableDatabase() {
        synchronized (DownloadDbHelper.class) {
            return super.getWritableDatabase();
        }
    }

    public void onCreate(SQLiteDatabase database) {
        DebugLog.debug("DBHelper", "onCreate");
        rebuildTables(database, false);
    }

    /**
     * SQLiteOpenHelper only calls this when the stored version is higher, so the check passes and
     * the table is rebuilt empty.
     */
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        synchronized (DownloadDbHelper.class) {
            if (oldVersion > newVersion)
                rebuildTables(database, true);
            return;
        }
    }

    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        synchronized (DownloadDbHelper.class) {
            DebugLog.info("DBHelper", "onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
            if (newVersion > oldVersion)
                rebuildTables(database, true);
            return;
        }
    }

    private void dropDownloadTable(SQLiteDatabase database) {
        dropTable(database, "downloadtasks");
    }

    /**
     * The literal in dropDownloadTable must match DownloadTaskSchema.TABLE_NAME, or the rebuild
     * creates a second table and leaves the old one in place.
     */
    private void dropTable(SQLiteDatabase database, String tableName) {
        database.execSQL("DROP TABLE IF EXISTS " + tableName);
    }
}
