/*
 * Room data access for the usage_statistics table; single-row lookups match user, date and package
 * name together.
 */
package app.usage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics

@Dao
interface UsageStatisticsDao {
    @Query(
        "SELECT * FROM usage_statistics WHERE user_id = :userId AND date = :date AND pkg_name = :pkgName"
    )
    /**
     * userId defaults to LocalSettingManager.userId, read at each call; the result is null when no
     * row matches.
     */
    fun getUsageByDate(pkgName: String, date: Long, userId: String = LocalSettingManager.userId): UsageStatistics?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(usageStatistics: UsageStatistics): Long

    /**
     * Insert replaces a conflicting row and returns its row id, while update writes an existing
     * row in place.
     */
    @Update
    fun update(usageStatistics: UsageStatistics)

    /**
     * Moves every row of oldUserId to newUserId, across all dates and packages.
     */
    @Query("UPDATE usage_statistics SET user_id = :newUserId WHERE user_id = :oldUserId")
    fun updateUserId(oldUserId: String, newUserId: String)

    @Query("DELETE FROM usage_statistics")
    fun deleteAll()

    /**
     * Removes that package's rows for every user, not only the current one.
     */
    @Query("DELETE FROM usage_statistics WHERE pkg_name = :pkgName")
    fun deleteByPkgName(pkgName: String)
}
