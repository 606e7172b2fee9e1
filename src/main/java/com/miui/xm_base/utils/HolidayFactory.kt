/*
 * Decides whether today is a working day from a per-year table of statutory days off and makeup
 * workdays. The table lives in holidayYear, parsed from a cached JSON string that is seeded from a
 * bundled raw resource when the cache is empty. Once per calendar day, judged by the stored update
 * time, a background coroutine fetches the server's version number. If that number is higher than
 * the stored one, it saves the new JSON and version to the cache.
 */
package com.miui.xm_base.utils

import app.admin.HolidayDetailRequest
import app.admin.HolidayVersionRequest
import app.api.response.CountResponse
import app.api.response.MessageResponse
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KaLogger
import com.miui.lib_net.CoroutineRxHttps
import com.miui.lib_net.GsonUtils
import com.miui.xm_base.R
import com.miui.xm_base.old.oldData.HolidayYear
import com.miui.xm_base.old.oldVIew.DateUtils
import com.miui.xm_base.old.oldVIew.HolidayCache
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object HolidayFactory {

    private const val TAG = "HolidayFactoryCompat"

    /**
     * This is the parsed table shared by all lookups. It stays null until it is first parsed, and
     * once set, loadHolidayData never reloads it.
     */
    private var holidayYear: HolidayYear? = null

    /**
     * 初始化本地化假期信息
     */
    private fun loadHolidayData() {
        if (holidayYear != null) {
            return
        }
        val local = HolidayCache.getStatutoryHoliday(CommonApplication.getAppContext())
        if (local == "") {
            initHolidayData()
        } else {
            holidayYear = GsonUtils.fromJson2(local, HolidayYear::class.java)
        }
    }

    /**
     * Scans the per-year entries in order and returns -1 when no table is loaded or no entry has
     * the given year.
     */
    private fun indexOfYear(year: Int): Int {
        val holidayData = holidayYear
        if (holidayData == null) {
            return -1
        }
        val holidayList = holidayData.holiday
        for (i in holidayList.indices) {
            if (holidayList[i].year == year) {
                return i
            }
        }
        return -1
    }

    /**
     * 是否是放假日, 组合 [isWorkDay] 判断是否调休时间
     */
    private fun isFreeDay(year: Int, dayOfYear: Int): Boolean {
        loadHolidayData()
        val holidayData = holidayYear
        if (holidayData == null) {
            return false
        }
        val fdIndex = indexOfYear(year)
        if (fdIndex < 0 || fdIndex >= holidayData.holiday.size) {
            return false
        }
        // dayOfYear is Calendar's 1-based DAY_OF_YEAR, so January 1 is 1. A missing freeday list
        // counts as not free.
        return holidayData.holiday[fdIndex].freeday?.contains(dayOfYear) == true
    }

    /**
     * 过滤调休的工作日，联合 [isFreeDay] 判断是否调休时间
     */
    private fun isWorkDay(year: Int, dayOfYear: Int): Boolean {
        loadHolidayData()
        val holidayData = holidayYear
        if (holidayData == null) {
            return false
        }
        val wdIndex = indexOfYear(year)
        if (wdIndex < 0 || wdIndex >= holidayData.holiday.size) {
            return false
        }
        return holidayData.holiday[wdIndex].workday?.contains(dayOfYear) == true
    }

    /**
     * Any failure while opening or reading the bundled file is logged and yields an empty string.
     */
    private fun loadHolidayFromRawResource(): String {
        try {
            KaLogger.verbose(TAG, "loadHolidayDataFromMemory")
            val inputStream = CommonApplication.getAppContext().resources.openRawResource(R.raw.holiday)
            return inputStream.bufferedReader().use { it.readText() }
        } catch (e: Throwable) {
            KaLogger.verboseWithThrowable(TAG, "loadHolidayDataFromMemory error:", e)
        }
        return ""
    }

    private fun shouldRequestVersion(): Boolean {
        val lastUpdate = HolidayCache.getLastUpdateTime(CommonApplication.getAppContext())
        val isSameDay = DateUtils.isSameDay(lastUpdate, System.currentTimeMillis())
        KaLogger.verbose(
            TAG, "shouldRequestVersionCode: last time : " +
                    "${lastUpdate} , is same day : $isSameDay"
        )
        // Returns true unless the stored update time falls on today's date. That time is written
        // only after a version fetch returns data.
        return !isSameDay
    }

    fun initHolidayData() {
        KaLogger.verbose(TAG, "initHolidayData")
        val local = HolidayCache.getStatutoryHoliday(CommonApplication.getAppContext())
        // On an empty cache, the raw resource text is written back to the cache before parsing, so
        // later calls read the cached copy.
        val holidayStr = if (local == "") {
            loadHolidayFromRawResource().apply {
                HolidayCache.setStatutoryHoliday(CommonApplication.getAppContext(), this)
            }
        } else {
            local
        }
        holidayYear = GsonUtils.fromJson2(holidayStr, HolidayYear::class.java)
        // The refresh only updates the cache. The holidayYear parsed above stays in use until it
        // is parsed again.
        if (shouldRequestVersion()) {
            refreshLocalCache()
        }
    }

    /**
     * 判断是否是工作日，法定放假日或调休时间肯定不是工作日
     */
    fun isWorkingDay(): Boolean {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val dayOfYear = cal.get(Calendar.DAY_OF_YEAR)
        val dayOfWorkWeek = cal.get(Calendar.DAY_OF_WEEK)
        val isFreeDay = isFreeDay(year, dayOfYear)
        if (isFreeDay) {
            return false
        }
        val isW = dayOfWorkWeek != Calendar.SUNDAY && dayOfWorkWeek != Calendar.SATURDAY
        // A listed day off has already returned false above, even on a weekday. Otherwise the day
        // counts as a working day if it is a listed makeup workday or falls Monday to Friday. For
        // example, a Saturday in the workday list gives true, and a plain Saturday gives false.
        return isWorkDay(year, dayOfYear) || isW
    }

    private suspend fun getHolidayDetail(): String? {
        return CoroutineRxHttps.doRequest<MessageResponse>(HolidayDetailRequest()).data
    }

    private suspend fun getHolidayVersion(): Int? {
        return CoroutineRxHttps.doRequest<CountResponse>(HolidayVersionRequest()).data
    }

    private fun refreshLocalCache() {
        // The coroutine runs on a fresh scope with a SupervisorJob, so it is not tied to any
        // caller's lifecycle. Uncaught errors go to the library's exception handler.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineRxHttps.exceptionHandler).launch {
            // A null version stops the coroutine before the update time is stored, so the next
            // initHolidayData call queries the server again.
            val versionCode = getHolidayVersion() ?: return@launch
            HolidayCache.setLastUpdateTime(CommonApplication.getAppContext(), System.currentTimeMillis())
            val local = HolidayCache.getLocalVersion(CommonApplication.getAppContext())
            KaLogger.verbose(
                TAG, "onSuccess() : request success, the version code is : $versionCode" +
                    " , local version : $local"
            )
            // Only a strictly higher server version triggers the detail download. For example, a
            // server version of 5 with a local version of 5 stops here.
            if (versionCode <= local) {
                return@launch
            }
            val holidays = getHolidayDetail() ?: return@launch
            HolidayCache.setStatutoryHoliday(CommonApplication.getAppContext(), holidays)
            // The JSON is saved before the version, so the stored version is raised only after its
            // data is in the cache.
            HolidayCache.setLocalVersion(CommonApplication.getAppContext(), versionCode)
        }
    }
}
