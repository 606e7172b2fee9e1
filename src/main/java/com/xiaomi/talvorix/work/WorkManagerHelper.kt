/*
 * Keeps one java.util.Timer per tag and schedules the setting, query and usage tasks at a fixed
 * rate. startTask cancels any timer already held under a tag before creating a new one, so each
 * tag has at most one timer. The setting task runs every 15 minutes without checks. The query and
 * usage tasks share the xSec period and start only when checkIsRomApp is true and
 * AccountUtils.isSignedIn() returns true.
 */
package com.xiaomi.talvorix.work

import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.children.app.utils.KspLog
import com.xiaomi.feature.account.AccountUtils
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

object WorkManagerHelper{
    private val timers = mutableMapOf<String, Timer>()
    const val TAG = "WorkManagerHelper"


    /**
     * Period in seconds for the query and usage tasks; the default of 120 becomes 120000 ms.
     */
    private var xSec: Int = 2* 60;
    const val USAGE_WORK_TAG = "usageWork";
    const val QUERY_WORK_TAG = "queryWork";
    const val SETTING_WORK_TAG = "settingWork";



    fun startWork() {
        KspLog.debug(TAG, "startWork call");
        // Scheduled before the checks, so it runs even when the other two do not start.
        startTask(SETTING_WORK_TAG, TimeUnit.MINUTES.toMillis(15),SettingTask());
        if(!LocalSettingManager.checkIsRomApp) {
            KspLog.debug(TAG, "startWork: is not rom app, don't start QueryTask and UsageStatisticTask!")
            return;
        }

        if(!AccountUtils.isSignedIn()) {
            KspLog.debug(TAG, "startWork: is not signin, don't start Task!")
            return;
        }

            //启动查询和上报
            startTask(QUERY_WORK_TAG,TimeUnit.SECONDS.toMillis(xSec.toLong()),QueryTask());
            startTask(USAGE_WORK_TAG,TimeUnit.SECONDS.toMillis(xSec.toLong()),UsageStatisticTask());



    }

    fun stopWork() {
        KspLog.debug(TAG, "stopWork call");
        // The keys are copied first because stopTask removes entries during the loop.
        timers.keys.toList().forEach {
            stopTask(it)
        }
    }

    fun restartWork(key:String) {
        KspLog.debug(TAG, "resatartWork call $key");
        if(!LocalSettingManager.checkIsRomApp) {
            KspLog.debug(TAG, "restartWork: is not rom app, don't start QueryTask and UsageStatisticTask!")
            return;
        }

        if(!AccountUtils.isSignedIn()) {
            KspLog.debug(TAG, "restartWork: is not signin, don't start Task!")
            return;
        }
            //启动查询和上报
        if (key == USAGE_WORK_TAG) {
            startTask(key,TimeUnit.SECONDS.toMillis(xSec.toLong()),UsageStatisticTask())
        } else if (key == QUERY_WORK_TAG) {
            startTask(key,TimeUnit.SECONDS.toMillis(xSec.toLong()),QueryTask())
        }

    }



    fun updateXMinutes(newSec:Int) {
        KspLog.debug(TAG, "updateXMinutes call newSec=${newSec}\uff0c xSec=${xSec}");
        // An equal value does nothing. Otherwise both tasks stop first and restart only if the
        // checks pass, so a signed-out state leaves neither running; a zero or negative value
        // makes scheduleAtFixedRate throw IllegalArgumentException.
        if(newSec != xSec) {
            xSec = newSec;
            //更新查询和上报
            //先停止
            pauseWork(QUERY_WORK_TAG)
            pauseWork(USAGE_WORK_TAG)
            //重新更新后启动
                if(!LocalSettingManager.checkIsRomApp) {
                    KspLog.debug(TAG, "updateXMinutes: is not rom app, don't start QueryTask and UsageStatisticTask!")
                    return;
                }

                if(!AccountUtils.isSignedIn()) {
                    KspLog.debug(TAG, "updateXMinutes: is not signin, don't start Task!")
                    return;
                }

                restartWork(QUERY_WORK_TAG,TimeUnit.SECONDS.toMillis(xSec.toLong()),QueryTask());
                restartWork(USAGE_WORK_TAG,TimeUnit.SECONDS.toMillis(xSec.toLong()),UsageStatisticTask());


        }
    }

    fun pauseWork(key: String) {
        KspLog.debug(TAG, "pauseWork call $key");
        stopTask(key)
    }

    private fun restartWork(tag:String,period: Long, task: TimerTask) {
        startTask(tag,period, task)
    }

    private fun startTask(tag:String,period: Long, task: TimerTask) {
        stopTask(tag)
        val timer = Timer()
        // 延迟200毫秒后执行，之后每 period 毫秒执行一次
        timer.scheduleAtFixedRate(task, 200, period)
        timers[tag] = timer
    }

    private fun stopTask(tag:String) {
        timers[tag]?.cancel()
        timers.remove(tag)
    }

}
