/*
 * Room access to the play_record table: write, delete and read HistoryInfo rows by mediaId, as a
 * raw Cursor, or as a newest-first PagingSource. Update and delete find the row by its _id key.
 */
package com.xiaomi.talvorix.personal.database.dao

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

@Dao
interface HistoryInfoDao{

    @Insert
    fun insert(historyInfo: HistoryInfo)


    @Update
    fun update(historyInfo: HistoryInfo): Int

    @Query("DELETE FROM play_record")
    fun deleteAll()

    @Delete
    fun delete(HistoryInfo: HistoryInfo)

    @Query("SELECT * FROM play_record")
    fun getDataByCursor(): Cursor

    @Query("SELECT * FROM play_record ORDER BY  modifiedTime DESC")
    fun getData(): PagingSource<Int, HistoryInfo>



    /**
     * Returns null when no row has this mediaId; if several match, only the first is returned.
     */
    @Query("SELECT * FROM play_record WHERE mediaId=:mediaId")
    fun getDataByMediaId(mediaId: Long): HistoryInfo?

    @Insert
    fun insertAll(infos: ArrayList<HistoryInfo>)


}
