/*
 * Maps Record objects to the RECORD table for greenDAO. It covers the column list, the create and
 * drop statements, the binding of entity fields to statements and the reading of rows back from
 * cursors. Positions are fixed: properties 0 to 12, bind indexes 1 to 13 and cursor offsets
 * offset+0 to offset+12 follow one order. A column added or moved must therefore change all three
 * together. The long autoId is the key, and greenDAO writes the insert row id back into it through
 * updateKeyAfterInsert.
 */
package com.xiaomi.origin.talvorix.child.record;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.RecordDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD".
 */
public class RecordDao extends AbstractDao<Record, Long> {

    public static final String TABLENAME = "RECORD";

    /**
     * Properties of entity Record.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * autoId alone is the primary key and maps to the _id column.
         */
        public final static Property autoId = new Property(0, Long.class, "autoId", true, "_id");
        public final static Property dataType = new Property(1, int.class, "dataType", false, "DATA_TYPE");
        public final static Property id = new Property(2, String.class, "id", false, "ID");
        public final static Property type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property name = new Property(4, String.class, "name", false, "NAME");
        public final static Property poster = new Property(5, String.class, "poster", false, "POSTER");
        public final static Property size = new Property(6, int.class, "size", false, "SIZE");
        public final static Property cp = new Property(7, String.class, "cp", false, "CP");
        public final static Property vid = new Property(8, String.class, "vid", false, "VID");
        /**
         * The column named INDEX is an SQLite keyword; the double-quoted names in createTable keep
         * it usable.
         */
        public final static Property index = new Property(9, int.class, "index", false, "INDEX");
        public final static Property time = new Property(10, String.class, "time", false, "TIME");
        public final static Property playTime = new Property(11, long.class, "playTime", false, "PLAY_TIME");
        public final static Property lastViewedTime = new Property(12, long.class, "lastViewedTime", false, "LAST_VIEWED_TIME");
    }


    public RecordDao(DaoConfig config, RecordDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its index use IF NOT EXISTS, so the call can
        // be repeated on an existing database; with false, it fails if either already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields become INTEGER NOT NULL and nullable String fields plain TEXT, matching
        // the null checks in bindValues and readEntity. The unique index on ID and DATA_TYPE
        // rejects a second row with the same pair. Rows with a NULL ID can still coexist, since
        // SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoId
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 1: dataType
                "\"ID\" TEXT," + // 2: id
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"NAME\" TEXT," + // 4: name
                "\"POSTER\" TEXT," + // 5: poster
                "\"SIZE\" INTEGER NOT NULL ," + // 6: size
                "\"CP\" TEXT," + // 7: cp
                "\"VID\" TEXT," + // 8: vid
                "\"INDEX\" INTEGER NOT NULL ," + // 9: index
                "\"TIME\" TEXT," + // 10: time
                "\"PLAY_TIME\" INTEGER NOT NULL ," + // 11: playTime
                "\"LAST_VIEWED_TIME\" INTEGER NOT NULL );"); // 12: lastViewedTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RECORD_ID_DESC_DATA_TYPE_DESC ON \"RECORD\"" +
                " (\"ID\" DESC,\"DATA_TYPE\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS avoids an error when the table is absent; SQLite drops the table's index along
        // with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Record entity) {
        // Clearing first makes every parameter NULL, so a null field skipped below cannot keep the
        // previous entity's value on a reused statement.
        stmt.clearBindings();

        Long autoId = entity.getAutoId();
        // A null autoId leaves parameter 1 NULL, so AUTOINCREMENT assigns the next id; a non-null
        // value is written as given.
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
        // Each bind index is the column ordinal plus one; for example, dataType at ordinal 1 goes
        // to parameter 2.
        stmt.bindLong(2, entity.getDataType());

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
        stmt.bindLong(4, entity.getType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(6, poster);
        }
        stmt.bindLong(7, entity.getSize());

        String cp = entity.getCp();
        if (cp != null) {
            stmt.bindString(8, cp);
        }

        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(9, vid);
        }
        stmt.bindLong(10, entity.getIndex());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
        stmt.bindLong(12, entity.getPlayTime());
        stmt.bindLong(13, entity.getLastViewedTime());
    }

    /**
     * Same order and null handling as the DatabaseStatement version above; the two must be kept in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Record entity) {
        stmt.clearBindings();

        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
        stmt.bindLong(2, entity.getDataType());

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
        stmt.bindLong(4, entity.getType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(6, poster);
        }
        stmt.bindLong(7, entity.getSize());

        String cp = entity.getCp();
        if (cp != null) {
            stmt.bindString(8, cp);
        }

        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(9, vid);
        }
        stmt.bindLong(10, entity.getIndex());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
        stmt.bindLong(12, entity.getPlayTime());
        stmt.bindLong(13, entity.getLastViewedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+0; a NULL _id yields null rather than the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Record readEntity(Cursor cursor, int offset) {
        // offset lets the Record columns start later in a wider cursor. Boxed and String columns
        // test isNull so NULL stays null, while primitive columns, declared NOT NULL, are read
        // directly.
        Record entity = new Record( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoId
                cursor.getInt(offset + 1), // dataType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // poster
                cursor.getInt(offset + 6), // size
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cp
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vid
                cursor.getInt(offset + 9), // index
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // time
                cursor.getLong(offset + 11), // playTime
                cursor.getLong(offset + 12) // lastViewedTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Record entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, in the same column order
        // as the constructor version.
        entity.setAutoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataType(cursor.getInt(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPoster(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize(cursor.getInt(offset + 6));
        entity.setCp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIndex(cursor.getInt(offset + 9));
        entity.setTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlayTime(cursor.getLong(offset + 11));
        entity.setLastViewedTime(cursor.getLong(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Record entity, long rowId) {
        // Writes the new SQLite row id into the entity, so hasKey becomes true and later updates
        // target that row.
        entity.setAutoId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Record entity) {
        if (entity != null) {
            return entity.getAutoId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Record entity) {
        // Unlike getKey, this dereferences the entity directly, so it must not be null.
        return entity.getAutoId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets stored Record rows be updated in place by their autoId.
        return true;
    }

}
