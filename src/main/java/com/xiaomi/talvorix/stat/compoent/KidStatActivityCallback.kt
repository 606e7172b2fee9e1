/*
 * Turns the app's activity lifecycle into two stat events: an AppStart when an EntryPage is
 * created, and an AppDuration when a session ends. Created activities and started activities are
 * counted separately, and sessionStartTime, isInBackground and appStartEvent are shared between
 * the callbacks. A session ends when the last visible activity stops without finishing (the app
 * goes to background), or when the last activity is destroyed while the app is still in
 * foreground. Coming back from background restarts the session clock.
 */
package com.xiaomi.talvorix.stat.compoent

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.GlobalInfoViewModel
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.getContextReportedKey
import com.xiaomi.talvorix.stat.event.AppDuration
import com.xiaomi.talvorix.stat.event.AppStart
import config.StatConfig
import entry.EntryPage
import java.util.concurrent.atomic.AtomicInteger

class KidStatActivityCallback : Application.ActivityLifecycleCallbacks {

    private val TAG = "KidStatActivityCallback"
    /**
     * Created minus destroyed activities; reaching 0 in onActivityDestroyed means no activity is
     * left.
     */
    private val activityCount = AtomicInteger(0)
    private val resumedActivityCount = AtomicInteger(0)
    /**
     * Started minus stopped activities; 0 means none is on screen.
     */
    private val visibleActivityCount = AtomicInteger(0)

    /**
     * Backed by the application's ViewModelStore, so the ViewModel is shared app-wide and is
     * created on first access.
     */
    private val globalInfoViewModelLazy = ViewModelLazy(
        GlobalInfoViewModel::class,
        { CommonApplication.instance.viewModelStore },
        { CommonApplication.instance.defaultViewModelProviderFactory },
        { CommonApplication.instance.defaultViewModelCreationExtras }
    )
    private val globalInfoViewModel: GlobalInfoViewModel by globalInfoViewModelLazy
    /**
     * Acts only on true, then detaches itself so the pending start event is reported once.
     */
    private val globalInfoObserver: Observer<Boolean> = Observer {
        if (it) {
            reportAppStart()
            globalInfoViewModel.switchLiveData.removeObserver(globalInfoObserver)
        }
    }

    private var sessionStartTime: Long = 0
    /**
     * Set when the app goes to background, so destroying the last activity later does not report
     * the same session twice.
     */
    private var isInBackground = false
    private var appStartEvent: AppStart? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.i(TAG, "onActivityCreated: ")
        activityCount.incrementAndGet()
        var enable = StatConfig.getInstance().isEnable()
        if (activity is EntryPage) {
            sessionStartTime = System.currentTimeMillis()
            appStartEvent = AppStart()
            appStartEvent?.open_from = TalvoRixStatUtils.getCallingPackage2(activity)
            if (enable) {
                reportAppStart()
            } else {
                // Report the start event once the switch turns on
                globalInfoViewModel.switchLiveData.observeForever(globalInfoObserver)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.i(TAG, "onActivityDestroyed: ${activity.javaClass.simpleName}, activity = $activity, activityCount = ${activityCount.get() - 1}")
        // Example: back is pressed on the only activity; onActivityStopped skips it because
        // isFinishing is true, so the session is reported here instead.
        if (activityCount.decrementAndGet() == 0 && !isInBackground) {
            reportAppDuration(activity)
        }
    }

    private fun reportAppStart() {
        appStartEvent?.let {
            TalvoRixStatUtils.recordEvent(it)
        }
        // Cleared so any later call records nothing.
        appStartEvent = null
    }

    private fun reportAppDuration(activity: Activity){
        val event = AppDuration()
        // Milliseconds since the session start; for example, a start of 1000 and a current time of
        // 61000 give "60000".
        val appDuration = (System.currentTimeMillis() - sessionStartTime).toString()
        event.duration = appDuration
        val reportKey = activity.getContextReportedKey()
        // A non-blank root_tab gives "root_tab,second_tab"; otherwise page_name is used, falling
        // back to the activity's simple class name when page_name is null or blank.
        event.page_name = if (reportKey.root_tab.isNullOrBlank()) {
            (reportKey.page_name ?: "").let {
                if (it.isBlank()) {
                    activity::class.java.simpleName
                } else {
                    it
                }
            }
        }else reportKey.root_tab + "," + reportKey.second_tab
        event.start_time = sessionStartTime.toString()
        event.end_time = System.currentTimeMillis().toString()
        TalvoRixStatUtils.recordEvent(event)
    }

    override fun onActivityPaused(activity: Activity) {
        resumedActivityCount.decrementAndGet()
    }

    override fun onActivityStarted(activity: Activity) {
        visibleActivityCount.incrementAndGet()
        if (isInBackground) {
            Log.i(TAG, "onActivityStarted: 到前台了")
            // Runs only on return from background, so restarting the clock keeps background time
            // out of the next duration.
            sessionStartTime = System.currentTimeMillis()
            isInBackground = false
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Log.i(TAG, "onActivityStopped: visibleActivityCount = ${visibleActivityCount.get() - 1}, activity.isFinishing = ${activity.isFinishing}")
        // A finishing activity is left to onActivityDestroyed, which reports once the activity
        // count reaches 0.
        if (visibleActivityCount.decrementAndGet() == 0 && !activity.isFinishing) {
            isInBackground = true
            Log.i("App", "onActivityStopped: 退到后台了")
            reportAppDuration(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivityCount.incrementAndGet()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
