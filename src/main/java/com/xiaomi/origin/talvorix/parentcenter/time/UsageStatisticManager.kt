/*
 * Tracks per-app daily foreground time, split into hourly buckets, and keeps each record both in a
 * database through UsageStatisticsDao and in a multi-process MMKV cache keyed
 * "pkgName|dayStartMillis". App entry and exit events stamp modifiedTime and later add the elapsed
 * gap, while pollUsage and insertHearingTime add a given number of milliseconds. Both paths go
 * through processTimeUpdate to spread the time over hours, then write the cache and the database.
 * Reads check the cache first and fall back to the DAO, refilling the cache. buildUsageReport
 * reads only today's cache entries, so it depends on the write paths having cached each record;
 * the work runs on GlobalScope coroutines, with usageMutex serialising the exit and polling
 * updates.
 */
package com.xiaomi.origin.talvorix.parentcenter.time

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.text.format.DateFormat
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.xm_base.old.oldVIew.UiThreadRunner
import com.tencent.mmkv.MMKV
import com.xiaomi.origin.kidspace.child.utils.GuideAnimationUtils
import com.xiaomi.origin.talvorix.parentcenter.provider.EarProtectProvider
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatisticReportBean
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import app.usage.UsageStatisticsDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.common.KspLog

/**
 * The constructor is private, so callers reach the single instance through the companion, and its
 * init step prunes cache entries from earlier days.
 */
class UsageStatisticManager private constructor(context: Context) {
    /**
     * Opened lazily in multi-process mode so several processes share one store; every key has the
     * form pkgName|dayStartMillis, which the key-parsing loops below split on the bar.
     */
    private val usageCache: MMKV by lazy {
        MMKV.mmkvWithID("UsageStatisticsCache", MMKV.MULTI_PROCESS_MODE)
    }

    fun getForegroundPackage() = foregroundPackage

    fun getExcludedPackages() = excludedPackages

    /** 当前前台应用的包名 */
    private var foregroundPackage = ""

    /** 不统计使用时长的包名 */
    private var excludedPackages = listOf(
        "com.android.settings", "com.android.contacts", "com.xiaomi.account", "com.miui.securitycenter", "com.miui.home", "com.lbe.security.miui"
    )

    /** 标记当前需要更新cache中userId字段*/
    /** 游客数据更新完毕的时候需要设置为true，在任意一次操作插入数据库和缓存时，设置userId恢复正常*/
    private var mUserIDFlag = false

    /**
     * Obtained once at construction from the context passed to the constructor; all database reads
     * and writes in this class go through it.
     */
    private var usageStatisticsDao: UsageStatisticsDao = UsageDataBase.getDatabase(context).getUsageDao()

    /**
     * Serialises the coroutine bodies of onAppExit and storeUsageByPolling, so their read, add and
     * write steps on a record do not interleave with each other; the coroutine in onAppEnter does
     * not take it.
     */
    private val usageMutex = Mutex()

    companion object {
        private const val TAG = "UsageStatisticManager"

        @Volatile
        private var INSTANCE: UsageStatisticManager? = null

        val ignoredPackages: List<String> = listOf("com.miui.misound")

        /** The same instance as obtainInstance, under the names the other callers use. */
        @JvmStatic
        fun getInstance(context: Application): UsageStatisticManager = obtainInstance(context)

        @JvmStatic
        fun getOrCreate(context: Application): UsageStatisticManager = obtainInstance(context)

        @JvmStatic
        fun obtainInstance(context: Application): UsageStatisticManager {
            // Double-checked locking: the volatile read skips the lock once INSTANCE is set, and
            // the second check inside synchronized stops two threads from each building an
            // instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UsageStatisticManager(context).also { INSTANCE = it }
            }
        }
    }

    init {
        // Runs before any event is handled, so a new instance starts with only today's cache keys.
        clearOutdatedCache()
    }

    @Synchronized
    fun onAppEnter(pkgName: String) {
        // The kid space process name skips the exclusion filter and never becomes
        // foregroundPackage, yet its record is still stamped below.
        if (pkgName != CommonApplication.greenguardUiProcessName) {
            // 过滤一些特殊包名
            if (excludedPackages.contains(pkgName)) {
                return
            }
            UiThreadRunner.post {
                GuideAnimationUtils.showGuideCloseWindow()
            }
            foregroundPackage = pkgName
        }
        GlobalScope.launch(Dispatchers.IO) {
            val currentMillis = System.currentTimeMillis()
            val currentDateStamp = UsageStatsUtils.getDayStartMillis(currentMillis)
            KspLog.debug(TAG, "storeUsageByEnter callthe currentTimeStamp is $currentMillis \n the pkgname is $pkgName \nthe currentDateStamp is $currentDateStamp")
            val statistics = getStatistics(pkgName, currentDateStamp)
                ?: UsageStatistics(date = currentDateStamp, modifiedTime = currentMillis, pkgName = pkgName, totalTime = 0L, status = 0)
            // Setting modifiedTime to the entry moment lets onAppExit compute the time spent as
            // now minus this value; an existing record for today keeps its totals and only gets a
            // new start stamp.
            statistics.modifiedTime = currentMillis
            //插入db并更新缓存
            submitInsertDb(statistics)
        }
    }

    @Synchronized
    fun onAppExit(pkgName: String) {
        // Excluded packages, and exits when no foreground app is recorded, return early; clearing
        // foregroundPackage stops pollUsage from charging this app further.
        if (pkgName != CommonApplication.greenguardUiProcessName) {
            // 过滤一些特殊包名
            if (excludedPackages.contains(pkgName)) {
                return
            }
            if (foregroundPackage.isEmpty()) {
                return
            }
            foregroundPackage = ""
        }
        GlobalScope.launch(Dispatchers.IO) { usageMutex.withLock {
            val currentMillis = System.currentTimeMillis()
            val currentDateStamp = UsageStatsUtils.getDayStartMillis(currentMillis)
            // If no record exists for today, a fresh one is stored with modifiedTime equal to now,
            // so xMillis below is 0 and no time is added.
            val statistics = getStatistics(pkgName, currentDateStamp)
                ?: UsageStatistics(date = currentDateStamp, modifiedTime = currentMillis, pkgName = pkgName, totalTime = 0L, status = 0).also {
                    submitInsertDb(it)
                }

            // Example: entry at 10:00:00 and exit at 10:07:30 give xMillis 450000 ms, which
            // processTimeUpdate places in hour 10.
            val xMillis = currentMillis - statistics.modifiedTime
            KspLog.debug(TAG, "storeUsageByExit callthe currentTimeStamp is $currentMillis \n the pkgname is $pkgName \nthe xMillis is $xMillis \nthe currentDateStamp is $currentDateStamp")
            if (xMillis > 0) {
                processTimeUpdate(statistics, currentDateStamp, xMillis, currentMillis)
                //更新缓存
                cacheStatistics(statistics, currentMillis)
            }
            // The database update runs even when xMillis is not positive.
            submitUpdateDb(statistics)
        } }
    }

    //定期轮询更新数据
    fun pollUsage(xMillis: Long) {
        // The kid space process is charged on every poll, the current foreground app only when one
        // is set.
        storeUsageByPolling(CommonApplication.greenguardUiProcessName, xMillis)
        if (foregroundPackage.isNotEmpty()) {
            storeUsageByPolling(foregroundPackage, xMillis)
        }
    }

    fun buildUsageReport(): UsageStatisticReportBean {
        //获取一些基本参数
        val currentMillis = System.currentTimeMillis()
        val currentDateStamp = UsageStatsUtils.getDayStartMillis(currentMillis)
        // Eight-digit yyyyMMdd value used as the report's date.
        val currentDate = DateFormat.format("yyyyMMdd", currentMillis).toString().toInt()

        val reportInfo = UsageStatisticReportBean(currentDate, UsageStatisticReportBean.UsageUnit(), ArrayList(), buildCountsUnit())
        //遍历缓存，更新usageinfo
        val keySet = usageCache.allKeys() ?: return reportInfo
        for (key in keySet) {
            // Keys whose parts are missing, or whose date is not a number, are skipped.
            val keyPkgName = key.split("|").getOrNull(0)
            val keyDate = key.split("|").getOrNull(1)?.toLongOrNull()
            if (keyPkgName == null || keyDate == null) {
                continue
            }
            //只获取当天的数据
            if (keyDate == currentDateStamp) {
                usageCache.decodeParcelable(key, UsageStatistics::class.java)?.let {
                    // The kid space entry fills talvoRixUsage. The misound entry is left out of
                    // appUsage.
                    if (keyPkgName == CommonApplication.greenguardUiProcessName) {
                        reportInfo.talvoRixUsage = it.toUsageUnit()
                        return@let
                    }
                    if (keyPkgName != "com.miui.misound") {
                        reportInfo.appUsage.add(it.toUsageUnit())
                    }
                }
            }
        }
        return reportInfo
    }

    fun buildCountsUnit(): UsageStatisticReportBean.CountsUnit{
        return UsageStatisticReportBean.CountsUnit().apply {
            // The counter values are read from LocalSettingManager at the moment the report is
            // built.
            coldBoot = LocalSettingManager.coldBoot
            play = LocalSettingManager.playCount
            noWifiRemind = LocalSettingManager.noWifiRemind
        }
    }

    /** 缓存 Statistics，同时更新status，必要时更新userId
     * @param timeStamp 缓存时，更新modifiedTime
     * */
    private fun cacheStatistics(statistics: UsageStatistics, timeStamp: Long) {
        // Every cached write from the time-update paths goes through here, so modifiedTime marks
        // the last time the record was credited and status returns to 0.
        statistics.modifiedTime = timeStamp
        statistics.status = 0
        // The merge has already moved the cached records to the new userId; the flag is cleared
        // after one record.
        if (mUserIDFlag) {
            statistics.userId = LocalSettingManager.userId
            mUserIDFlag = false
        }
        // The key is built from the record's own pkgName and date, matching the lookup key in
        // getCachedStatistics.
        usageCache.encode("${statistics.pkgName}|${statistics.date}", statistics)
    }

    /** 清除陈旧时的 cache*/
    private fun clearOutdatedCache() {
        KspLog.debug(TAG, "clearOutdatedCache call")
        val currentMillis = System.currentTimeMillis()
        val currentDateStamp = UsageStatsUtils.getDayStartMillis(currentMillis)
        val keySet = usageCache.allKeys() ?: return
        for (key in keySet) {
            val keyDate = key.split("|").getOrNull(1)?.toLongOrNull()
            //判断日期，去除上次时的 cache
            if (keyDate == null || keyDate < currentDateStamp) {
                // A key whose date part is missing or not a number also reaches this call,
                // alongside keys from days before today.
                usageCache.I(key)
            }
        }
    }

    /** 从Cache获取 Statistics
     * @return 如果没有 或者 日期对应不上，就返回null
     * */
    private fun getCachedStatistics(pkgName: String, dateStamp: Long): UsageStatistics? {
        val statistics = usageCache.decodeParcelable("$pkgName|$dateStamp" ,UsageStatistics::class.java)
        // The date check rejects an entry whose stored date differs from the date in its key.
        return if (statistics == null || statistics.date != dateStamp) null else statistics
    }

    /** 从 cache 或数据库获取 Statistics
     * 注:可能会耗时
     * @return 不存在就会返回null
    * */
    fun getStatistics(pkgName: String, dateStamp: Long): UsageStatistics? {
        // Cache first; on a miss the DAO result, if any, is written back under the same key so the
        // next lookup is served from the cache.
        var statistics = getCachedStatistics(pkgName, dateStamp)
        if (statistics == null) {
            statistics = usageStatisticsDao.getUsageByDate(pkgName, dateStamp)
            statistics?.also {
                usageCache.encode("$pkgName|$dateStamp", statistics)
            }
        }
        return statistics
    }

    //把本次时长按小时记入dayDetail，根据当前时间判断跨时跨日，分别处理
    private suspend fun processTimeUpdate(statistics: UsageStatistics, currentDateStamp: Long, xMillis: Long, currentMillis: Long) {
        //当前时间的整时(hour开始的时间)
        val currentHourStamp = UsageStatsUtils.getHourStartMillis(currentMillis)
        //当前时间距离整时过去了多久
        val timeToHourStart = currentMillis - currentHourStamp
        val currentHour = UsageStatsUtils.getHourOfDay(currentMillis)
        KspLog.debug(TAG, "processTimeUpdate callthe currentTimeStamp is $currentMillis \n the currentHourStamp is $currentHourStamp \nthe timeFromHourStart is $timeToHourStart \nthe currentHour is $currentHour")
        // Cases by example at 14:10, where timeToHourStart is 10 min: 5 min goes all to hour 14,
        // while 25 min puts 10 min in hour 14 and 15 min in hour 13. Any time longer than the
        // elapsed part of the current hour lands in the previous hour only, so no more than two
        // buckets change per call.
        when {
            //没有跨时
            xMillis <= timeToHourStart -> {
                statistics.dayDetail[currentHour] += xMillis
                statistics.totalTime += xMillis
            }
            //跨时
            currentHour > 0 -> {
                statistics.totalTime += xMillis
                statistics.dayDetail[currentHour] += timeToHourStart
                statistics.dayDetail[currentHour - 1] += (xMillis - timeToHourStart)
            }
            //0点跨日：超出的部分记到23点，当前小时内的部分单独保存为一条数据
            else -> {
                val outOfHour = xMillis - timeToHourStart
                // Example at 00:05 with 8 min: this record's totalTime grows by 3 min, which also
                // go to hour 23. A new record for today holds 5 min in hour 0.
                statistics.totalTime += outOfHour
                statistics.dayDetail[23] += outOfHour
                val newStatistics = UsageStatistics(date = currentDateStamp, modifiedTime = currentMillis, pkgName = statistics.pkgName, totalTime = timeToHourStart, status = 0)
                newStatistics.dayDetail[currentHour] += timeToHourStart
                // The part after midnight is written as its own record for the new day, while the
                // caller goes on to cache and update the original record.
                submitInsertDb(newStatistics)
            }
        }
    }

    fun createStatistics(pkgName: String, dateStamp: Long): UsageStatistics {
        // modifiedTime equals dateStamp, the start of that day, so a later exit gap would be
        // measured from the day start.
        return UsageStatistics(date = dateStamp, modifiedTime = dateStamp, pkgName = pkgName, totalTime = 0L, status = 0)
    }

    fun insertHearingTime(contentValues: ContentValues) {
        try {
            // getAsLong yields null for a missing or unconvertible value, which makes the
            // subtraction throw; the catch below logs that case.
            val start = contentValues.getAsLong("begin")
            val end = contentValues.getAsLong("end")
            val usage = end - start
            KspLog.debug("GS_EarProtectProvider", "insert hearing time info : $usage")
            // The gap is passed on whatever its sign; the check below only decides whether success
            // is logged.
            storeUsageByPolling("com.miui.misound", usage)
            if (usage > 0) {
                KspLog.debug("GS_EarProtectProvider", "insert success")
            }
        } catch (e: Throwable) {
            KspLog.errorWithThrowable("GS_EarProtectProvider", "insert hearing usage time error:", e)
        }
    }

    private suspend fun submitInsertDb(usage: UsageStatistics) {
        // Both single-record database writes switch to Dispatchers.Default and suspend the caller
        // until they finish.
        withContext(Dispatchers.Default) {
            usageStatisticsDao.insert(usage).let {
                // The row id returned by insert is set on a copy, and that copy goes into the
                // cache; the object passed in keeps its own id.
                val cacheUsage = usage.copy(id=it.toInt())
                usageCache.encode("${cacheUsage.pkgName}|${cacheUsage.date}", cacheUsage)
            }
        }
    }

    private suspend fun submitUpdateDb(usage: UsageStatistics) {
        withContext(Dispatchers.Default) {
            usageStatisticsDao.update(usage)
        }
    }

    //批量写入，数据库中已有且时长更长的数据不覆盖
    suspend fun submitInsertAllDb(usageList: List<UsageStatistics>) {
        withContext(Dispatchers.Default) {
            for (usage in usageList) {
                val dbUsage = usageStatisticsDao.getUsageByDate(usage.pkgName, usage.date)
                if (dbUsage == null) {
                    usageStatisticsDao.insert(usage)
                    usageCache.encode("${usage.pkgName}|${usage.date}", usage)
                    continue
                }
                // Example: if the database holds 30 min and the incoming record 20 min, the row
                // stays; with 40 min incoming, the record takes the row's id and replaces it.
                // Equal totals also leave the row.
                if (dbUsage.totalTime < usage.totalTime) {
                    usage.id = dbUsage.id
                    usageStatisticsDao.update(usage)
                    usageCache.encode("${usage.pkgName}|${usage.date}", usage)
                }
            }
        }
    }

    private fun storeUsageByPolling(pkgName: String, xMillis: Long) {
        // The monitor lock covers only launching the coroutine. The body runs afterwards under usageMutex.
        synchronized(this@UsageStatisticManager) {
            GlobalScope.launch(Dispatchers.IO) { usageMutex.withLock {
                val currentTimeStamp = System.currentTimeMillis()
                val currentDateStamp = UsageStatsUtils.getDayStartMillis(currentTimeStamp)
                KspLog.debug(TAG, "storeUsageByPolling callthe currentTimeStamp is $currentTimeStamp \n the pkgname is $pkgName \nthe xMillis is $xMillis \nthe currentDateStamp is $currentDateStamp")
                //先取当天的数据，没有再取前一天的
                var statistics = getStatistics(pkgName, currentDateStamp)
                if (statistics == null) {
                    // Yesterday's record is tried so time polled just after midnight can still
                    // land on it; processTimeUpdate then splits the part after midnight into a new
                    // record for today.
                    statistics = getStatistics(pkgName, currentDateStamp - 24 * 3600 * 1000)
                }
                if (statistics != null) {
                    processTimeUpdate(statistics, currentDateStamp, xMillis, currentTimeStamp)
                    //更新modifiedTime
                    cacheStatistics(statistics, currentTimeStamp)
                    //更新db
                    submitUpdateDb(statistics)
                } else {
                    //如果没有数据，就新建一条，修改statistics
                    statistics = UsageStatistics(date = currentDateStamp, modifiedTime = currentTimeStamp, pkgName = pkgName, totalTime = xMillis, status = 0)
                    // Only totalTime carries xMillis here; processTimeUpdate is not called on this
                    // path, so no hourly bucket is credited.
                    submitInsertDb(statistics)
                }
            } }
        }
    }

    fun cleanAll() {
        // The cache and the table are emptied in the background, and callers get no signal when
        // this finishes.
        GlobalScope.launch(Dispatchers.Default) {
            usageCache.clearAll()
            usageStatisticsDao.deleteAll()
        }
    }

    //删除耳朵保护数据
    fun cleanPackage(packageName: String) {
        GlobalScope.launch(Dispatchers.Default) {
            //遍历缓存，删除耳朵保护的缓存
            val keySet = usageCache.allKeys() ?: emptyArray<String>()
            for (key in keySet) {
                val keyPkgName = key.split("|").getOrNull(0)
                // Cache entries are chosen by the fixed misound package name, while the database
                // delete below uses the packageName argument.
                if (keyPkgName == "com.miui.misound") {
                    KspLog.debug(TAG, "usageCache cleanPackage $key")
                    usageCache.remove(key)
                }
            }
            KspLog.debug(TAG, "usageStatisticsDao cleanPackage $EarProtectProvider.CALL_APP_NAME")
            usageStatisticsDao.deleteByPkgName(packageName)
        }
    }

    //游客身份转化为正式用户时，将原先的数据userid统一改为用户的userid
    fun mergeTouristsDb(olderUserID: String, userID: String) {
        GlobalScope.launch(Dispatchers.Default) {
            // Database rows are moved to the new userId first, then every cache entry that decodes
            // as UsageStatistics with the old userId is rewritten under the same key.
            usageStatisticsDao.updateUserId(olderUserID, userID)
            usageCache.allKeys()?.forEach { key ->
                usageCache.decodeParcelable(key, UsageStatistics::class.java)?.let {
                    if (it.userId == olderUserID) {
                        it.userId = userID
                        usageCache.encode(key, it)
                    }
                }
            }
            // Set only after both passes, so the next cacheStatistics call stamps the current
            // LocalSettingManager.userId onto one record and clears the flag.
            mUserIDFlag = true
        }
    }
}
