/*
 * Downloads per-day app usage from the cloud and stores it locally as UsageStatistics rows.
 * getCloudUsage obtains the statistic manager and sends the request with a timeout. On a
 * successful, error-free body it turns each day into one row for the space's own usage plus one
 * row per reported app, converting seconds to milliseconds. The finished list is inserted through
 * the manager on an IO coroutine, while failures are only logged.
 */
package com.xiaomi.kidspace.parentcenter.viewModel

import androidx.lifecycle.ViewModel

import com.fenrerex.http.HttpManager
import com.fenrerex.http.Result
import com.fenrerex.http.HttpTransformer
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KaLogger
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.kidspace.parentcenter.bean.AppUsageCount
import com.xiaomi.kidspace.paternalism.bean.ResponseBase
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import api.UsageApi
import transformer.TimeoutTransformer
import app.observer.BaseObserver

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Response

class UsageViewModel : ViewModel() {
    /**
     * This is assigned at the start of each getCloudUsage call, before the request is sent, so
     * onSuccess can read it.
     */
    private lateinit var usageStatisticManager: UsageStatisticManager
    private val simpleName = UsageViewModel::class.java.simpleName
    /**
     * Parses a yyyyMMdd string in the default time zone and normalises it with getDayStartMillis;
     * unparseable text is rethrown as a RuntimeException, which propagates out of onSuccess.
     */
    private  fun parseDateToMillis(dateStr: String): Long {
        val format = SimpleDateFormat("yyyyMMdd")
        val date: Date
        try {
             date = format.parse(dateStr)
        } catch (e: ParseException) {
            throw RuntimeException(e)
        }
        return UsageStatsUtils.getDayStartMillis(date.time)
    }
    fun getCloudUsage(){
        usageStatisticManager = UsageStatisticManager.obtainInstance(CommonApplication.requireInstance())
        var api = HttpManager.getInstance().createService(UsageApi::class.java)
        // The 15000 timeout transformer is composed first, then HttpTransformer, before
        // subscribing.
        api.appUsageStat().compose(TimeoutTransformer.timeout(15000))
            .compose(HttpTransformer.create())
            .subscribe(object : BaseObserver<Response<ResponseBase<ArrayList<AppUsageCount>>>>() {
                override fun onFailure(response: Result<Response<ResponseBase<ArrayList<AppUsageCount>>>>?) {
                    KaLogger.debug("tag", "onFailure() called with: response = [${response!!.exception}]")
                }

                override fun onSuccess(response: Result<Response<ResponseBase<ArrayList<AppUsageCount>>>>?) {
                    val body = response?.data?.body()
                    // Rows are built only when the body exists and both code and status are 0, and
                    // any other reply is dropped without a log line.
                    if (body != null && body.code == 0 && body.status == 0) {
                        val data = body.data
                        //封装的信息集合
                        val mUsageInfoList = ArrayList<UsageStatistics>()
                        data.forEach {
                            // This holds 24 hourly slots, and each server entry must be a String
                            // of whole seconds, so "90" becomes 90000 ms, while a non-numeric
                            // string throws NumberFormatException.
                            val dayDetail = LongArray(24)
                            val dateInt: String = it.dateInt
                            val talvoRixUsage = it.talvoRixUsage
                            val appUsageDetailList = it.appUsage
                            //儿童空间本身使用时长
                            if (talvoRixUsage != null) {
                                for (j in talvoRixUsage.dayDetail.indices) {
                                    dayDetail[j] = (talvoRixUsage.dayDetail[j] as String).toLong() * 1000
                                }
                                // The space's own row is stored with an empty user id, unlike the
                                // app rows below.
                                mUsageInfoList.add(
                                    UsageStatistics(
                                        0,
                                        "",
                                        parseDateToMillis(dateInt),
                                        System.currentTimeMillis(),
                                        talvoRixUsage.pkgName,
                                        talvoRixUsage.totalTime.toLong() * 1000,
                                        dayDetail,
                                        0,
                                        "",
                                        "",
                                        ""
                                    )
                                )
                            }

                            // This array is reused by every app of the same day; it is cleared
                            // per app and each row stores its own copy.
                            val detail = LongArray(24)
                            //执行存储三方app
                            if (appUsageDetailList == null || appUsageDetailList.size == 0) {
                                // This leaves only the current day's lambda and moves on to the
                                // next day, and the space's own row above has already been added.
                                return@forEach
                            }

                            appUsageDetailList.forEach {
                                //一天每小时的使用时长
                                val dayDetailMap = it.dayDetail
                                val detailLength = dayDetailMap.size
                                // Zeroing matters when apps report different lengths: after an app
                                // with 24 hours, one with 10 hours gets 0 for hours 10 to 23
                                // instead of the earlier values.
                                detail.fill(0L)
                                for (hourKey in 0 until detailLength) {
                                    detail[hourKey] = (dayDetailMap[hourKey] as String).toLong() * 1000
                                }
                                // The id is read once per app and falls back to an empty string
                                // when no user info is available.
                                val ownId: String = AccountUtils.getUserInfo()?.userId ?: ""
                                mUsageInfoList.add(
                                    UsageStatistics(
                                        0,
                                        ownId,
                                        parseDateToMillis(dateInt),
                                        System.currentTimeMillis(),
                                        it.pkgName,
                                        it.totalTime.toLong() * 1000,
                                        detail.copyOf(),
                                        0,
                                        "",
                                        "",
                                        ""
                                    )
                                )
                            }
                        }
                        KaLogger.debug("tag", "开始插入数据库")
                        // Here this is the anonymous observer, and the lock covers only launching
                        // the coroutine; the insert runs later on an IO thread outside the lock,
                        // in GlobalScope, so it is not cancelled with the ViewModel.
                        synchronized(this) {
                            GlobalScope.launch(Dispatchers.IO) {
                                usageStatisticManager.submitInsertAllDb(mUsageInfoList)
                            }
                        }
                    }
                }
            })
    }
}
