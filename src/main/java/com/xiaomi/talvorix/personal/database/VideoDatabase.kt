/*
 * Declares the Room database "video" with HistoryInfo and FavoriteInfo tables and their DAOs.
 * getDataBase builds it once, on the first call, and then returns that one shared instance to
 * every caller.
 */
package com.xiaomi.talvorix.personal.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.xiaomi.talvorix.personal.database.dao.FavoriteInfoDao
import com.xiaomi.talvorix.personal.database.dao.HistoryInfoDao
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

/**
 * 定义video数据库
 */
@Database(
    entities = [HistoryInfo::class, FavoriteInfo::class],
    version = 1,
    exportSchema = false
)
abstract class VideoDatabase : RoomDatabase() {

    abstract fun historyInfoDao(): HistoryInfoDao
    abstract fun favoriteInfoDao(): FavoriteInfoDao

    companion object {
        /**
         * Volatile so a thread reading outside the lock sees the fully built instance.
         */
        @Volatile
        private var INSTANCES: VideoDatabase? = null

        fun getDataBase(context: Context): VideoDatabase {
            return INSTANCES ?: synchronized(this) {
                // Checked again inside the lock so two racing threads build only one database;
                // applicationContext keeps the passed context from being retained.
                val database = INSTANCES ?: Room.databaseBuilder(
                    context.applicationContext,
                    VideoDatabase::class.java,
                    "video"
                ).build()
                INSTANCES = database
                database
            }
        }
    }
}
