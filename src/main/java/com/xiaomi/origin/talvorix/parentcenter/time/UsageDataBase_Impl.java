package com.xiaomi.origin.talvorix.parentcenter.time;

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


import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.usage.UsageStatisticsDao;
import app.usage.UsageStatisticsDaoImpl;

/**
 * Room implementation of UsageDataBase: the single usage_statistics table, schema version 1.
 */
@SuppressWarnings("ALL")
public final class UsageDataBase_Impl extends UsageDataBase {
  private volatile UsageStatisticsDao _usageStatisticsDao;

  @Override
  public void clearAllTables() {
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `usage_statistics`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "usage_statistics");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The create statement and onValidateSchema must describe the same columns, or the open fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `usage_statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `modified_time` INTEGER NOT NULL, `pkg_name` TEXT NOT NULL, `total_time` INTEGER NOT NULL, `day_detail` TEXT NOT NULL, `status` INTEGER NOT NULL, `data_01` TEXT NOT NULL, `data_02` TEXT NOT NULL, `data_03` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1d3c0e6f2a4e8c9d7b1a2c3e4f5a6b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `usage_statistics`");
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUsageStatistics = new HashMap<String, TableInfo.Column>(11);
        _columnsUsageStatistics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageStatistics.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageStatistics.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageStatistics.put("modified_time", new TableInfo.Column("modified_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageStatistics.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageStatistics.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageStatistics.put("day_detail", new TableInfo.Column("day_detail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageStatistics.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageStatistics.put("data_01", new TableInfo.Column("data_01", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageStatistics.put("data_02", new TableInfo.Column("data_02", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageStatistics.put("data_03", new TableInfo.Column("data_03", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsageStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsageStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsageStatistics = new TableInfo("usage_statistics", _columnsUsageStatistics, _foreignKeysUsageStatistics, _indicesUsageStatistics);
        final TableInfo _existingUsageStatistics = TableInfo.read(_db, "usage_statistics");
        if (! _infoUsageStatistics.equals(_existingUsageStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "usage_statistics(com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics).\n"
                  + " Expected:\n" + _infoUsageStatistics + "\n"
                  + " Found:\n" + _existingUsageStatistics);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1d3c0e6f2a4e8c9d7b1a2c3e4f5a6b", "0f9e8d7c6b5a49382716a5b4c3d2e1f0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // UsageStatisticsDaoImpl builds its own DayDetailConverters, so none is handed in.
    _typeConvertersMap.put(UsageStatisticsDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public UsageStatisticsDao getUsageDao() {
    if (_usageStatisticsDao != null) {
      return _usageStatisticsDao;
    } else {
      synchronized(this) {
        if(_usageStatisticsDao == null) {
          _usageStatisticsDao = new UsageStatisticsDaoImpl(this);
        }
        return _usageStatisticsDao;
      }
    }
  }
}
