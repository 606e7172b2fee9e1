/*
 * Stores Record rows in the local database through one lazily built instance, which opens the file
 * "cm-db" on first access. Lookups pair an id with a data type of 1 or 2, so one id can appear
 * once per type. saveRecord upserts by that pair, and JSON input is parsed and then saved the same
 * way. Deletes work on a whole type, on one id within a type, or on an id across both types;
 * hasRecord checks only type 2.
 */
package com.xiaomi.origin.kidspace.child.record;

import com.xiaomi.origin.talvorix.child.record.Record;
import com.xiaomi.origin.talvorix.child.record.RecordDao;
import app.common.KspLog;
import app.context.ContextInitializer;
import dao.RecordDaoSession;
import app.json.GsonHolder;

import org.greenrobot.greendao.database.Database;

public class RecordManager {
    public static int DATA_TYPE_2_ALT = 2;
    public static int DATA_TYPE_1 = 1;
    public static int DATA_TYPE_2 = 2;
    private RecordDao recordDao;

    private void initDao() {
        // DropAllOpenHelper wipes the table whenever the stored schema version differs, so records
        // do not survive an upgrade.
        RecordDaoMaster.DropAllOpenHelper mHelper =
                new RecordDaoMaster.DropAllOpenHelper(ContextInitializer.getContext(), "cm-db");
        // Opening for writing creates the file and tables on the first call, on whichever thread
        // first calls getInstance.
        Database db = mHelper.getWritableDb();
        RecordDaoMaster mMaster = new RecordDaoMaster(db);
        RecordDaoSession daoSession = mMaster.newSession();
        recordDao = daoSession.getRecordDao();
    }

    private void updateRecord(Record record) {
        KspLog.info("RecordManager", "update = " + record.getName());
        recordDao.update(record);
    }

    public void saveRecord(Record data) {
        data.getDataType();
        // unique() returns null when no row matches and throws if more than one row has this id
        // and type.
        Record dbData = recordDao.queryBuilder()
                .where(RecordDao.Properties.id.eq(data.getId()),
                        RecordDao.Properties.dataType.eq(data.getDataType()))
                .build()
                .unique();
        if (dbData != null) {
            // Copying the stored row's autoId onto the incoming object ties update() to that row;
            // a new row is inserted only when no id and type pair matches.
            data.setAutoId(dbData.getAutoId());
            updateRecord(data);
        } else {
            KspLog.info("RecordManager", "addData = " + data.getName());
            recordDao.insert(data);
        }
    }

    public void saveRecordFromJson(String jsonString) {
        // Gson throws on malformed JSON; a parsed record is matched by its id and type exactly as
        // a directly saved one.
        Record data = GsonHolder.getGson().fromJson(jsonString, Record.class);
        saveRecord(data);
    }

    public void deleteDataType2() {
        // Deleting without detaching leaves the identity scope untouched, so Record objects
        // already loaded in this session can still come back from the cache.
        recordDao.queryBuilder()
                .where(RecordDao.Properties.dataType.eq(DATA_TYPE_2))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteDataType1() {
        recordDao.queryBuilder()
                .where(RecordDao.Properties.dataType.eq(DATA_TYPE_1))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteRecordOfType2(String id) {
        recordDao.queryBuilder()
                .where(RecordDao.Properties.id.eq(id), RecordDao.Properties.dataType.eq(DATA_TYPE_2))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteRecordOfType1(String id) {
        recordDao.queryBuilder()
                .where(RecordDao.Properties.id.eq(id), RecordDao.Properties.dataType.eq(DATA_TYPE_1))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteRecord(String id) {
        // Each type is cleared for the id with its own delete statement; a type with no row for
        // the id simply deletes nothing.
        deleteRecordOfType1(id);
        deleteRecordOfType2(id);
    }

    public boolean hasRecord(String id) {
        Record record = recordDao.queryBuilder()
                .where(RecordDao.Properties.id.eq(id), RecordDao.Properties.dataType.eq(DATA_TYPE_2))
                .build()
                .unique();
        // Type 1 rows are ignored, so an id saved only as type 1 reports false.
        return record != null;
    }

    private RecordManager() {
        initDao();
    }

    public static RecordManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * The holder class defers construction, and so the database open, until getInstance first
         * runs; class initialization creates it once.
         */
        private static final RecordManager INSTANCE = new RecordManager();
    }
}
