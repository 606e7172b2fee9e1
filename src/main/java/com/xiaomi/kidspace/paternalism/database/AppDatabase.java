/*
 * Room database whose single version-1 schema holds the AppInfoUiEntity table, with all access
 * going through the abstract DAO getter that Room implements.
 */
package com.xiaomi.kidspace.paternalism.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.db.AppManageDao;

@Database(entities = AppInfoUiEntity.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppManageDao appInfoDao();
}
