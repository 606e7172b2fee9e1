/*
 * Declares the Room database over the media, ci and app_info_entity tables at schema version 1,
 * without exporting the schema, and exposes one DAO for media and ci access.
 */
package com.xiaomi.businesslib.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.xiaomi.businesslib.database.entity.AppInfoEntity;
import com.xiaomi.businesslib.database.entity.CiEntity;
import com.xiaomi.businesslib.database.entity.MediaEntity;

import app.database.dao.MediaCiDao;

@Database(entities = {MediaEntity.class, CiEntity.class, AppInfoEntity.class}, version = 1, exportSchema = false)

public abstract class AppDatabase extends RoomDatabase {
    public abstract MediaCiDao getMediaDao();
}
