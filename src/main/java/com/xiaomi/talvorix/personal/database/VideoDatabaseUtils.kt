/*
 * Persists video watch history and favorites through the history and favorite DAOs from
 * VideoDatabase.getDataBase(context). Each public method launches a new coroutine on the IO
 * dispatcher and returns at once, so callers get no result and cannot tell when the write has
 * finished. The two updateOrInsert methods first look up a row by media id, then choose to update,
 * insert or delete based on whether a row was found.
 */
package com.xiaomi.talvorix.personal.database

import android.content.Context

import com.xiaomi.businesslib.beans.MediaBean
import com.xiaomi.businesslib.beans.VideosBean
import com.xiaomi.children.mine.bean.AddHistoryBean
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

import java.lang.Float.parseFloat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoDatabaseUtils {

    companion object {

        /**
         * Builds a new object on every call; the class holds no state, so any two instances behave
         * the same.
         */
        fun getInstance(): VideoDatabaseUtils {
            return VideoDatabaseUtils()
        }

    }

    /**
     * insertHistory
     */
    fun insertVideoHistory(context: Context, historyInfo: HistoryInfo) {
        // The new scope is not kept anywhere, so the caller can neither await nor cancel this
        // write.
        CoroutineScope(Dispatchers.IO).launch {
            VideoDatabase.getDataBase(context).historyInfoDao().insert(historyInfo)
        }
    }

    /**
     * deleteHistory
     */
    fun deleteVideoHistory(context: Context, historyInfo: HistoryInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            VideoDatabase.getDataBase(context).historyInfoDao().delete(historyInfo)
        }
    }

    /**
     * insertFavorite
     */
    fun insertVideoFavorite(context: Context, favoriteInfo: FavoriteInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            VideoDatabase.getDataBase(context).favoriteInfoDao().insert(favoriteInfo)
        }
    }

    /**
     * deleteFavorite
     */
    fun deleteVideoFavorite(context: Context, favoriteInfo: FavoriteInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            VideoDatabase.getDataBase(context).favoriteInfoDao().delete(favoriteInfo)
        }
    }

    /**
     * updateOrInsertVideoHistory
     */
    fun updateOrInsertVideoHistory(
        context: Context,
        addHistoryBean: AddHistoryBean,
        videoBeans: VideosBean,
        bean: MediaBean?
    ) {
        CoroutineScope(Dispatchers.IO).launch {

            /**
             * query history
             */
            val historyInfoDao = VideoDatabase.getDataBase(context).historyInfoDao()
            val historyInfo = historyInfoDao.getDataByMediaId(addHistoryBean.mediaid)
            // One timestamp string is used for both branches; the zero-padded, largest-unit-first
            // pattern makes text order match time order, for example "...09:05:00" sorts before
            // "...10:00:00".
            val currentTime = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.CHINESE
            ).format(Date())

            // An existing row keeps its original mediaName and postUrl; only the progress fields
            // and modifiedTime are refreshed.
            if (historyInfo != null) {
                historyInfo.seconds = addHistoryBean.seconds.toInt()
                historyInfo.ci = addHistoryBean.ci
                historyInfo.percent = addHistoryBean.percent

                // A missing or non-numeric moviepercent throws here; it is caught so the row is
                // still saved, with moviePercent set to 0.0f.
                try {
                    historyInfo.moviePercent = parseFloat(addHistoryBean.moviepercent)
                } catch (exception: Exception) {
                    historyInfo.moviePercent = 0.0f
                    exception.printStackTrace()
                }

                historyInfo.modifiedTime = currentTime

                historyInfoDao.update(historyInfo)
            } else {

                // With no stored row, a new one is built; a null bean leaves mediaName and postUrl
                // as empty strings rather than null.
                val historyInfoNew = HistoryInfo()
                historyInfoNew.mediaId = addHistoryBean.mediaid
                historyInfoNew.mediaName = bean?.medianame ?: ""
                historyInfoNew.seconds = addHistoryBean.seconds.toInt()
                historyInfoNew.ci = addHistoryBean.ci
                historyInfoNew.percent = addHistoryBean.percent
                try {
                    historyInfoNew.moviePercent = parseFloat(addHistoryBean.moviepercent)
                } catch (exception: Exception) {
                    historyInfoNew.moviePercent = 0.0f
                    exception.printStackTrace()
                }

                historyInfoNew.postUrl = bean?.landscape_poster?.url ?: ""
                historyInfoNew.modifiedTime = currentTime

                historyInfoDao.insert(historyInfoNew)
            }

        }

    }


    /**
     * updateOrInsertVideoFavorite
     */
    fun updateOrInsertVideoFavorite(
        context: Context,
        videoBeans: VideosBean,
        mediaBean: MediaBean,
        addCollect: Boolean
    ) {
        // Acts as a set-to-state operation, not a flip. A found row with addCollect false is
        // deleted, and no row with addCollect true is inserted. A found row with addCollect true,
        // or no row with addCollect false, leaves the table unchanged. Repeating a call with the
        // same flag therefore changes nothing further.
        CoroutineScope(Dispatchers.IO).launch {

            /**
             * query favorite
             */
            val favoriteInfoDao = VideoDatabase.getDataBase(context).favoriteInfoDao()
            val favoriteInfo = favoriteInfoDao.getDataByMediaId(mediaBean.mediaid)

            if (favoriteInfo != null) {

                if (!addCollect) {
                    favoriteInfoDao.delete(favoriteInfo)
                }

            } else {

                if (addCollect) {
                    val favoriteInfoNew = FavoriteInfo()
                    // The timestamp is formatted only on the insert path, because the delete path
                    // does not need it.
                    val currentTime = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.CHINESE
                    ).format(Date())
                    favoriteInfoNew.mediaId = mediaBean.mediaid
                    favoriteInfoNew.mediaName = mediaBean.medianame ?: ""
                    favoriteInfoNew.postUrl = mediaBean.landscape_poster.url ?: ""
                    favoriteInfoNew.modifiedTime = currentTime

                    favoriteInfoDao.insert(favoriteInfoNew)
                }

            }
        }

    }
}
