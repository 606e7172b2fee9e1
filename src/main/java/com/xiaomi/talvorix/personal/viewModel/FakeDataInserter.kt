/*
 * Fills the favorites and history tables with fixed sample rows. Each method builds its entities
 * in memory and collects them in an ArrayList in a fixed order. It then calls the DAO's deleteAll
 * before insertAll, so new rows replace old ones instead of being added to them. The class holds
 * no state, so one instance can fill both tables: HistoryFragmentViewModel.insertFakeData does
 * this, filling history first and then favorites.
 */
package com.xiaomi.talvorix.personal.viewModel

import com.xiaomi.talvorix.personal.database.dao.FavoriteInfoDao
import com.xiaomi.talvorix.personal.database.dao.HistoryInfoDao
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

import java.util.ArrayList
import java.util.Calendar

/**
 * Has no fields and no constructor arguments, so a throwaway instance per use is enough.
 */
class FakeDataInserter {

    /**
     * Replaces the favorites table with five fixed rows. It is a plain function, not a suspend
     * one, so the DAO calls run on whatever thread or coroutine calls it.
     */
    fun insertFakeFavorites(favoriteInfoDao: FavoriteInfoDao) {

        Calendar.getInstance()

        // There are five favorites with mediaId 11 to 15 and data01 "1" to "5". The ids 11
        // to 15 are also used by history rows, in a separate table.
        val info1 = FavoriteInfo(
            mediaId = 11,
            mediaName = "贝瓦儿歌1",
            postUrl = "https://images.cdn.example/bd59ed7c8e5f4ca05bba42dd087447b6.jpg.webp@base@tag=imgScale&q=95&w=384",
            data01 = "1",
        )
        // In every favorite, data01 is mediaId minus 10 written as text: mediaId 12 gives "2", and
        // mediaId 15 gives "5".
        val info2 = FavoriteInfo(
            mediaId = 12,
            mediaName = "贝瓦儿歌2",
            postUrl = "https://images.cdn.example/45e8f41e83934cae9a54845a85f250d8.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            data01 = "2",
        )

        val info3 = FavoriteInfo(
            mediaId = 13,
            mediaName = "贝瓦儿歌3",
            postUrl = "https://images.cdn.example/c307e7e442a3513ae36d520a9b410cf1.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            data01 = "3",
        )

        val info4 = FavoriteInfo(
            mediaId = 14,
            mediaName = "贝瓦儿歌4",
            postUrl = "https://images.cdn.example/17f27e5d18f97b690533ed9253c4a958.jpg@base@tag=imgScale&q=95&w=528&F=webp",
            data01 = "4",
        )

        val info5 = FavoriteInfo(
            mediaId = 15,
            mediaName = "贝瓦儿歌5",
            postUrl = "https://images.cdn.example/ff5651016a7640031848345145dc525a.jpg.webp@base@tag=imgScale&q=95&w=240",
            data01 = "5",
        )

        // The list order, mediaId 11 to 15, is the order handed to insertAll.
        val favoritesList1 = ArrayList<FavoriteInfo>().also {
            it.add(info1)
            it.add(info2)
            it.add(info3)
            it.add(info4)
            it.add(info5)
        }
        // Delete runs before insert so the new rows, with mediaIds 11 to 15, do not meet leftover
        // rows from an earlier call. If the order were swapped, the fresh rows would be wiped
        // right after being written.
        favoriteInfoDao.deleteAll()
        favoriteInfoDao.insertAll(favoritesList1)
    }

    /**
     * Replaces the history table with fifteen fixed rows, mediaIds 1 to 15, in the same
     * delete-then-insert order as insertFakeFavorites.
     */
    fun insertFakeHistory(historyInfoDao: HistoryInfoDao) {

        // The progress values all lie between 0 and 1, from 0.15 to 0.92. Every row stores
        // data01 "5".
        val info1 = HistoryInfo(
            mediaId = 1,
            mediaName = "熊出没",
            postUrl = "https://images.cdn.example/ba5c540929993565d0c0024b08960bbf.jpg@base@tag=imgScale&q=95&w=816&F=webp",
            moviePercent = 0.32f,
            data01 = "5",
            ci = "12",
        )
        // For info1 to info8, ci equals mediaId plus 11 (mediaId 2 gives "13"). The offset becomes
        // 12 from info9 and 13 at info14 and info15, so ci cannot be worked out from mediaId.
        val info2 = HistoryInfo(
            mediaId = 2,
            mediaName = "汪汪队立大功",
            postUrl = "https://images.cdn.example/7446b763bc4b866116e4018b61597770.jpg@base@tag=imgScale&q=95&w=816&F=webp",
            moviePercent = 0.56f,
            data01 = "5",
            ci = "13",
        )

        val info3 = HistoryInfo(
            mediaId = 3,
            mediaName = "铁甲小宝",
            postUrl = "https://images.cdn.example/b6aaa028e811371c9252287664f64c01.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            moviePercent = 0.77f,
            data01 = "5",
            ci = "14",
        )

        val info4 = HistoryInfo(
            mediaId = 4,
            mediaName = "果宝特工",
            postUrl = "https://images.cdn.example/13352d547da63676022ebd53b2cba956.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            moviePercent = 0.92f,
            data01 = "5",
            ci = "15",
        )

        val info5 = HistoryInfo(
            mediaId = 5,
            mediaName = "洛洛历险记",
            postUrl = "https://images.cdn.example/83c32895d9c5ae2436e7f629e35f7768.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            moviePercent = 0.15f,
            data01 = "5",
            ci = "16",
        )

        // Rows 6 to 10 and 11 to 15 repeat the title, cover and progress of rows 1 to 5. Only
        // mediaId and ci tell them apart.
        val info6 = HistoryInfo(
            mediaId = 6,
            mediaName = "熊出没",
            postUrl = "https://images.cdn.example/ba5c540929993565d0c0024b08960bbf.jpg@base@tag=imgScale&q=95&w=816&F=webp",
            moviePercent = 0.32f,
            data01 = "5",
            ci = "17",
        )
        val info7 = HistoryInfo(
            mediaId = 7,
            mediaName = "汪汪队立大功",
            postUrl = "https://images.cdn.example/7446b763bc4b866116e4018b61597770.jpg@base@tag=imgScale&q=95&w=816&F=webp",
            moviePercent = 0.56f,
            data01 = "5",
            ci = "18",
        )

        // info8 takes ci "19" and info9 takes "21", so "20" is never used. "26" is skipped between
        // info13 and info14 as well, so all fifteen ci values are distinct but not contiguous.
        val info8 = HistoryInfo(
            mediaId = 8,
            mediaName = "铁甲小宝",
            postUrl = "https://images.cdn.example/b6aaa028e811371c9252287664f64c01.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            moviePercent = 0.77f,
            data01 = "5",
            ci = "19",
        )

        // ci is a string, so any sort on it is textual. All values from "12" to "28" have
        // two digits, so textual and numeric order agree. Adding a one- or three-digit value would
        // break that.
        val info9 = HistoryInfo(
            mediaId = 9,
            mediaName = "果宝特工",
            postUrl = "https://images.cdn.example/13352d547da63676022ebd53b2cba956.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            moviePercent = 0.92f,
            data01 = "5",
            ci = "21",
        )

        val info10 = HistoryInfo(
            mediaId = 10,
            mediaName = "洛洛历险记",
            postUrl = "https://images.cdn.example/83c32895d9c5ae2436e7f629e35f7768.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            moviePercent = 0.15f,
            data01 = "5",
            ci = "22",
        )

        val info11 = HistoryInfo(
            mediaId = 11,
            mediaName = "熊出没",
            postUrl = "https://images.cdn.example/ba5c540929993565d0c0024b08960bbf.jpg@base@tag=imgScale&q=95&w=816&F=webp",
            moviePercent = 0.32f,
            data01 = "5",
            ci = "23",
        )
        val info12 = HistoryInfo(
            mediaId = 12,
            mediaName = "汪汪队立大功",
            postUrl = "https://images.cdn.example/7446b763bc4b866116e4018b61597770.jpg@base@tag=imgScale&q=95&w=816&F=webp",
            moviePercent = 0.56f,
            data01 = "5",
            ci = "24",
        )

        val info13 = HistoryInfo(
            mediaId = 13,
            mediaName = "铁甲小宝",
            postUrl = "https://images.cdn.example/b6aaa028e811371c9252287664f64c01.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            moviePercent = 0.77f,
            data01 = "5",
            ci = "25",
        )

        // ci jumps here from "25" to "27".
        val info14 = HistoryInfo(
            mediaId = 14,
            mediaName = "果宝特工",
            postUrl = "https://images.cdn.example/13352d547da63676022ebd53b2cba956.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            moviePercent = 0.92f,
            data01 = "5",
            ci = "27",
        )

        val info15 = HistoryInfo(
            mediaId = 15,
            mediaName = "洛洛历险记",
            postUrl = "https://images.cdn.example/83c32895d9c5ae2436e7f629e35f7768.jpg@base@tag=imgScale&q=95&w=384&F=webp",
            moviePercent = 0.15f,
            data01 = "5",
            ci = "28",
        )

        // Rows go to insertAll in mediaId order, 1 to 15.
        val historyList = ArrayList<HistoryInfo>().also {
            it.add(info1)
            it.add(info2)
            it.add(info3)
            it.add(info4)
            it.add(info5)
            it.add(info6)
            it.add(info7)
            it.add(info8)
            it.add(info9)
            it.add(info10)
            it.add(info11)
            it.add(info12)
            it.add(info13)
            it.add(info14)
            it.add(info15)
        }
        // As with favorites, the table is cleared first so the fifteen rows are not mixed with
        // rows from an earlier call.
        historyInfoDao.deleteAll()
        historyInfoDao.insertAll(historyList)
    }
}
