/*
 * Sets up the greenDAO schema, version 1, which holds a single record table. Static helpers create
 * or drop that table. An abstract open helper creates it on first open, and its subclass handles
 * any version change by dropping and recreating it. A master is built over an open Database,
 * registers the record DAO, and hands out sessions that share its DAO configuration.
 */
package com.xiaomi.origin.kidspace.child.record;

import com.xiaomi.origin.talvorix.child.record.RecordDao;
import android.content.Context;
import android.util.Log;

import dao.RecordDaoSession;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class RecordDaoMaster extends AbstractDaoMaster {

    /**
     * Passing true makes the create skip a table that already exists; onCreate passes false
     * because it runs only for a new database.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        RecordDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        RecordDao.dropTable(db, ifExists);
    }

    public static abstract class RecordOpenHelper extends DatabaseOpenHelper {
        public RecordOpenHelper(Context context, String name) {
            // Version 1 is the schema version; opening an existing file stored under another
            // version makes the helper call onUpgrade.
            super(context, name, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            createAllTables(db, false);
        }
    }

    /**
     * Drops and recreates all tables when the schema is upgraded.
     */
    public static class DropAllOpenHelper extends RecordOpenHelper {
        public DropAllOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO",
                    "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Rows are not migrated: the table is dropped, tolerating its absence, and onCreate
            // rebuilds it empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public RecordDaoMaster(Database db) {
        // Schema version 1 is the same number RecordOpenHelper opens the database with.
        super(db, 1);
        registerDaoClass(RecordDao.class);
    }

    @Override
    public RecordDaoSession newSession() {
        // Session scope caches entities per session, so repeated loads of one key in this session
        // return the same object.
        return new RecordDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public RecordDaoSession newSession(IdentityScopeType type) {
        return new RecordDaoSession(db, type, daoConfigMap);
    }
}
