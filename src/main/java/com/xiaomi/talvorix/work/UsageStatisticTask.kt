/*
 * Timer task that uploads usage on each run when checkIsRomApp and privacy both hold. It builds a
 * UsageStatisticReportBean from UsageStatisticManager, posts it through a UsageStatisticApi
 * service made by HttpManager, and logs the outcome. The request is asynchronous: run returns
 * right after subscribing, so its final log line can come before either callback.
 */
package com.xiaomi.talvorix.work

import com.fenrerex.http.HttpManager
import com.fenrerex.http.Result
import com.fenrerex.http.HttpTransformer
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.children.app.utils.KspLog
import com.xiaomi.commonlib.http.NetResponse
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatisticReportBean
import app.observer.BaseObserver
import statistic.UsageStatisticApi
import transformer.TimeoutTransformer
import java.util.Objects
import java.util.TimerTask

class UsageStatisticTask : TimerTask() {
    override fun run() {
        if (!LocalSettingManager.checkIsRomApp) {
            KspLog.debug(WorkManagerHelper.TAG, "UsageStatisticTask: is not rom app, stop usage work!")
            return
        }
        if (LocalSettingManager.privacy) {
            val context = CommonApplication.instance
            val usageStatisticReportBean: UsageStatisticReportBean =
                UsageStatisticManager.getInstance(context).buildUsageReport()
            val statisticService: UsageStatisticApi =
                HttpManager.getInstance().createService(UsageStatisticApi::class.java)
            // The 15000 ms timeout is composed before HttpTransformer, and both callbacks only log
            // the Result.
            statisticService.postUsageStatisticWorker(usageStatisticReportBean).compose(TimeoutTransformer.of(15000L)).compose(
                HttpTransformer.create()
            ).subscribe(
                object : BaseObserver<NetResponse<Objects>>() {
                    override fun onFailure(result: Result<NetResponse<Objects>>) {
                        KspLog.debug(
                            WorkManagerHelper.TAG,
                            "postUsageStatisticTask fail $result",
                        )
                    }

                    override fun onSuccess(result: Result<NetResponse<Objects>>) {
                        KspLog.debug(
                            WorkManagerHelper.TAG,
                            "postUUsageStatisticTask success $result",
                        )
                    }
                },
            )
            KspLog.debug(WorkManagerHelper.TAG, "UsageStatisticTask call")
        }
    }
}
