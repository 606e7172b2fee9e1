/*
 * Implements the database that holds two tables, play_record and favor, on top of Room.
 * createOpenHelper hands Room a delegate at schema version 1 that creates the tables and stamps
 * the identity hash. It also checks an existing file's columns against the expected ones and
 * forwards create, open and destructive-migration events to registered callbacks. The two DAO
 * getters each build their DAO once, lazily, under the database's own lock. clearAllTables empties
 * both tables in one transaction and then checkpoints and compacts the file.
 */
package com.xiaomi.talvorix.personal.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.xiaomi.talvorix.personal.database.dao.FavoriteInfoDao;
import com.xiaomi.talvorix.personal.database.dao.FavoriteInfoDao_Impl;
import com.xiaomi.talvorix.personal.database.dao.HistoryInfoDao;
import com.xiaomi.talvorix.personal.database.dao.HistoryInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("ALL")
public final class VideoDatabase_Impl extends VideoDatabase {
  /**
   * Volatile so that the unlocked fast-path read in historyInfoDao sees a fully built instance
   * once another thread has published it.
   */
  private volatile HistoryInfoDao _historyInfoDao;

  private volatile FavoriteInfoDao _favoriteInfoDao;

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed in
    // the builder.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the database object rather than the raw handle, so both
      // deletes commit or roll back together.
      beginTransaction();
      _db.execSQL("DELETE FROM `play_record`");
      _db.execSQL("DELETE FROM `favor`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // This runs in finally, so the checkpoint happens even when a delete failed. FULL
      // checkpointing writes the WAL content back into the main file before the VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already had an outer transaction
      // open, endTransaction leaves it open and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are observed. The empty maps mean there are no shadow tables and no
    // views whose changes must be mapped onto them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "play_record","favor");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. The open helper compares it with the
    // file's stored version to decide between create, migrate or open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes a repeated call harmless. Every column is NOT NULL, and _id is
        // assigned by AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `play_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `mediaName` TEXT NOT NULL, `source` INTEGER NOT NULL, `subSource` INTEGER NOT NULL, `postUrl` TEXT NOT NULL, `videoType` INTEGER NOT NULL, `percent` TEXT NOT NULL, `moviePercent` REAL NOT NULL, `seconds` INTEGER NOT NULL, `ci` TEXT NOT NULL, `modifiedTime` TEXT NOT NULL, `itemInfo` TEXT NOT NULL, `data01` TEXT NOT NULL, `data02` TEXT NOT NULL, `data03` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favor` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `mediaName` TEXT NOT NULL, `postUrl` TEXT NOT NULL, `source` INTEGER NOT NULL, `subSource` INTEGER NOT NULL, `modifiedTime` TEXT NOT NULL, `mediaType` INTEGER NOT NULL, `itemInfo` TEXT NOT NULL, `stared` INTEGER NOT NULL, `data01` TEXT NOT NULL, `data02` TEXT NOT NULL, `data03` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row stores the same identity string that is passed to RoomOpenHelper below, so a
        // file created here passes the identity check on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8948c048386a137d722936b52d4d100')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped before the callbacks hear about the destructive migration, so
        // they see a database without the old tables.
        _db.execSQL("DROP TABLE IF EXISTS `play_record`");
        _db.execSQL("DROP TABLE IF EXISTS `favor`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up before user callbacks run, so
        // the callbacks can already query through the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step. No migrations are defined in this class.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, the expected shape is built as name, type, not-null flag (true for every
      // column), primary-key position (1 for _id, 0 for the rest) and no default. It is then
      // compared with what TableInfo.read finds in the file. Example: if favor lacked data03,
      // play_record would pass, favor would fail, and the message would begin with "favor("
      // followed by both shapes.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The capacity of 17 matches the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsPlayRecord = new HashMap<String, TableInfo.Column>(17);
        _columnsPlayRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("mediaName", new TableInfo.Column("mediaName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("subSource", new TableInfo.Column("subSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("postUrl", new TableInfo.Column("postUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("percent", new TableInfo.Column("percent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("moviePercent", new TableInfo.Column("moviePercent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("ci", new TableInfo.Column("ci", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("modifiedTime", new TableInfo.Column("modifiedTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("itemInfo", new TableInfo.Column("itemInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("data01", new TableInfo.Column("data01", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("data02", new TableInfo.Column("data02", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayRecord.put("data03", new TableInfo.Column("data03", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayRecord = new TableInfo("play_record", _columnsPlayRecord, _foreignKeysPlayRecord, _indicesPlayRecord);
        final TableInfo _existingPlayRecord = TableInfo.read(_db, "play_record");
        // The method returns at the first table that differs, so a play_record mismatch means
        // favor is not checked at all.
        if (! _infoPlayRecord.equals(_existingPlayRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "play_record(com.xiaomi.kidspace.personal.database.entity.HistoryInfo).\n"
                  + " Expected:\n" + _infoPlayRecord + "\n"
                  + " Found:\n" + _existingPlayRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsFavor = new HashMap<String, TableInfo.Column>(14);
        _columnsFavor.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("mediaName", new TableInfo.Column("mediaName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("postUrl", new TableInfo.Column("postUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("subSource", new TableInfo.Column("subSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("modifiedTime", new TableInfo.Column("modifiedTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("itemInfo", new TableInfo.Column("itemInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("stared", new TableInfo.Column("stared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("data01", new TableInfo.Column("data01", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("data02", new TableInfo.Column("data02", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavor.put("data03", new TableInfo.Column("data03", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavor = new TableInfo("favor", _columnsFavor, _foreignKeysFavor, _indicesFavor);
        final TableInfo _existingFavor = TableInfo.read(_db, "favor");
        if (! _infoFavor.equals(_existingFavor)) {
          return new RoomOpenHelper.ValidationResult(false, "favor(com.xiaomi.kidspace.personal.database.entity.FavoriteInfo).\n"
                  + " Expected:\n" + _infoFavor + "\n"
                  + " Found:\n" + _existingFavor);
        }
        // Reached only when both tables match column for column, with no foreign keys or indices
        // expected on either.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a8948c048386a137d722936b52d4d100", "d99ceae15075b6a74aa4347ab3ab5009");
    // The open helper is built from the builder's context, file name and SQLite helper factory,
    // with the callback above driving create, open and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means no AutoMigrationSpec classes have to be supplied to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the converter classes it needs, so Room can check that the builder supplied
    // them.
    _typeConvertersMap.put(HistoryInfoDao.class, HistoryInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteInfoDao.class, FavoriteInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public HistoryInfoDao historyInfoDao() {
    // Double-checked locking: the common case returns without locking, and the null check is
    // repeated under the lock so only one instance is ever built.
    if (_historyInfoDao != null) {
      return _historyInfoDao;
    } else {
      // Both DAO getters lock on the database object, so building one DAO briefly blocks a first
      // call to the other.
      synchronized(this) {
        if(_historyInfoDao == null) {
          _historyInfoDao = new HistoryInfoDao_Impl(this);
        }
        return _historyInfoDao;
      }
    }
  }

  @Override
  public FavoriteInfoDao favoriteInfoDao() {
    if (_favoriteInfoDao != null) {
      return _favoriteInfoDao;
    } else {
      synchronized(this) {
        if(_favoriteInfoDao == null) {
          _favoriteInfoDao = new FavoriteInfoDao_Impl(this);
        }
        return _favoriteInfoDao;
      }
    }
  }
}
