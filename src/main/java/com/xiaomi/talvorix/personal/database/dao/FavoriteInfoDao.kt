/*
 * Room access to the favor table: write, delete and read FavoriteInfo rows by mediaId, as a raw
 * Cursor, or as a newest-first PagingSource. Update and delete find the row by its _id key.
 */
package com.xiaomi.talvorix.personal.database.dao

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo

@Dao
interface FavoriteInfoDao{

    @Insert
    fun insert(favoriteInfo: FavoriteInfo)


    /**
     * Returns how many rows matched the _id, or 0 if none did.
     */
    @Update
    fun update(favoriteInfo: FavoriteInfo): Int

    @Query("DELETE FROM favor")
    fun deleteAll()

    @Delete
    fun delete(favoriteInfo: FavoriteInfo)

    @Query("SELECT * FROM favor")
    fun getDataByCursor(): Cursor

    /**
     * modifiedTime is stored as text, so newest-first here is a string comparison.
     */
    @Query("SELECT * FROM favor ORDER BY  modifiedTime DESC")
    fun getData(): PagingSource<Int, FavoriteInfo>



    @Query("SELECT * FROM favor WHERE mediaId=:mediaId")
    fun getDataByMediaId(mediaId: Long): FavoriteInfo?

    @Insert
    fun insertAll(infos: ArrayList<FavoriteInfo>)


}
