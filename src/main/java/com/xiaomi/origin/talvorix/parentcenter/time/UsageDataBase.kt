/*
 * Builds one process-wide Room database for usage statistics rows, using a converter class for
 * day-detail fields, and hands out its DAO.
 */
package com.xiaomi.origin.talvorix.parentcenter.time

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.usage.UsageStatisticsDao
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics
import com.xiaomi.origin.talvorix.parentcenter.time.typeconverters.DayDetailConverters

@Database(entities = [UsageStatistics::class], version = 1, exportSchema = false)
@TypeConverters(DayDetailConverters::class)
abstract class UsageDataBase : RoomDatabase() {

    abstract fun getUsageDao(): UsageStatisticsDao

    companion object {
        /**
         * Volatile, so a database built by one thread is visible to threads reading the field
         * outside the lock.
         */
        @Volatile
        private var instance: UsageDataBase? = null

        /**
         * Uses double-checked locking. The second null check inside synchronized stops two threads
         * that both saw null from building two databases. Queries are allowed on the main thread.
         */
        fun getDatabase(context: Context): UsageDataBase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    UsageDataBase::class.java,
                    "usage_statistics"
                ).allowMainThreadQueries().build().also {
                    instance = it
                }
            }
    }
}
