package com.xiaomi.businesslib.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.dao.MediaCiDao;
import app.database.dao.MediaCiDaoImpl;

/**
 * The implementation Room looks up for AppDatabase ("mitu-media": tables media, ci and
 * app_info_entity), written in the style of the DAO _Impl classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    private static final String IDENTITY_HASH = "7d1e0f1b7c2a4c55a3f1c0e6b9d8a2f1";

    private volatile MediaCiDao _mediaCiDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`mediaid` INTEGER NOT NULL, `medianame` TEXT, `desc` TEXT, `midtype` INTEGER NOT NULL, `premiere_date` TEXT, `cp_name` TEXT, `rating_info` TEXT, `genres` TEXT, `poster_portrait_url` TEXT, `poster_landscape_url` TEXT, `category` TEXT, `audience_ages` TEXT, `edu_goals_arry` TEXT, `file_type` INTEGER NOT NULL, `extJson` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`mediaid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ci` (`one_id` TEXT NOT NULL, `ci` TEXT, `sub_cp` TEXT, `hotspot` TEXT, `pay_type` INTEGER NOT NULL, `source` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `videoname` TEXT, `posterurl` TEXT, `mediaid` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `file_path` TEXT, `extJson` TEXT, `localCi` INTEGER NOT NULL, PRIMARY KEY(`one_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_info_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `type` INTEGER NOT NULL, `appPackageName` TEXT, `childVisible` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `media`");
                db.execSQL("DROP TABLE IF EXISTS `ci`");
                db.execSQL("DROP TABLE IF EXISTS `app_info_entity`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(16);
                _columnsMedia.put("mediaid", new TableInfo.Column("mediaid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("medianame", new TableInfo.Column("medianame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("midtype", new TableInfo.Column("midtype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("premiere_date", new TableInfo.Column("premiere_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("cp_name", new TableInfo.Column("cp_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("rating_info", new TableInfo.Column("rating_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("poster_portrait_url", new TableInfo.Column("poster_portrait_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("poster_landscape_url", new TableInfo.Column("poster_landscape_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("audience_ages", new TableInfo.Column("audience_ages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("edu_goals_arry", new TableInfo.Column("edu_goals_arry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("extJson", new TableInfo.Column("extJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMedia = new TableInfo("media", _columnsMedia, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMedia = TableInfo.read(db, "media");
                if (!_infoMedia.equals(_existingMedia)) {
                    return new RoomOpenHelper.ValidationResult(false, "media(com.xiaomi.businesslib.database.entity.MediaEntity).\n"
                            + " Expected:\n" + _infoMedia + "\n" + " Found:\n" + _existingMedia);
                }
                final HashMap<String, TableInfo.Column> _columnsCi = new HashMap<String, TableInfo.Column>(15);
                _columnsCi.put("one_id", new TableInfo.Column("one_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("ci", new TableInfo.Column("ci", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("sub_cp", new TableInfo.Column("sub_cp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("hotspot", new TableInfo.Column("hotspot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("pay_type", new TableInfo.Column("pay_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("videoname", new TableInfo.Column("videoname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("posterurl", new TableInfo.Column("posterurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("mediaid", new TableInfo.Column("mediaid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("extJson", new TableInfo.Column("extJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCi.put("localCi", new TableInfo.Column("localCi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoCi = new TableInfo("ci", _columnsCi, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingCi = TableInfo.read(db, "ci");
                if (!_infoCi.equals(_existingCi)) {
                    return new RoomOpenHelper.ValidationResult(false, "ci(com.xiaomi.businesslib.database.entity.CiEntity).\n"
                            + " Expected:\n" + _infoCi + "\n" + " Found:\n" + _existingCi);
                }
                final HashMap<String, TableInfo.Column> _columnsAppInfo = new HashMap<String, TableInfo.Column>(5);
                _columnsAppInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppInfo.put("appPackageName", new TableInfo.Column("appPackageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppInfo.put("childVisible", new TableInfo.Column("childVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoAppInfo = new TableInfo("app_info_entity", _columnsAppInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingAppInfo = TableInfo.read(db, "app_info_entity");
                if (!_infoAppInfo.equals(_existingAppInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_info_entity(com.xiaomi.businesslib.database.entity.AppInfoEntity).\n"
                            + " Expected:\n" + _infoAppInfo + "\n" + " Found:\n" + _existingAppInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "media", "ci", "app_info_entity");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `media`");
            _db.execSQL("DELETE FROM `ci`");
            _db.execSQL("DELETE FROM `app_info_entity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MediaCiDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public MediaCiDao getMediaDao() {
        if (_mediaCiDao != null) {
            return _mediaCiDao;
        }
        synchronized (this) {
            if (_mediaCiDao == null) {
                _mediaCiDao = new MediaCiDaoImpl(this);
            }
            return _mediaCiDao;
        }
    }
}
