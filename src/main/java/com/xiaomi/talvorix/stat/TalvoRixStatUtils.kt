/*
 * Collects usage statistics and sends them through the OneTrack analytics library, gated by
 * privacy consent and a secure setting. init must run first, because it builds the tracker
 * instance that every tracking, login and logout call uses. Third-party app sessions are timed
 * with two maps keyed by package name. reportAppSwitch starts a timer, checkScreenTotalTime sets
 * screen-off spans aside, and reportThirdAppExit sends the total and clears both entries. Events
 * are sent on IO coroutines, so callers return before anything is tracked.
 */
package com.xiaomi.talvorix.stat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import privacy.PrivacyManager
import production.ProductionStatEvent
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.GlobalInfoViewModel
import com.miui.lib_common.KaLogger
import com.miui.lib_common.TimeFormatUtils
import com.xiaomi.talvorix.stat.compoent.KidStatActivityCallback
import com.xiaomi.talvorix.stat.event.AppThridExit
import com.xiaomi.talvorix.stat.event.AppThridOpen
import com.xiaomi.talvorix.stat.event.BaseEvent
import com.xiaomi.onetrack.Configuration
import com.xiaomi.onetrack.OneTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds only the application context taken in init, so no Activity is kept alive by this
 * singleton.
 */
@SuppressLint("StaticFieldLeak")
object TalvoRixStatUtils {

    /**
     * Stays null until init runs; while it is null, isUploadLogEnabled treats uploads as allowed.
     */
    private var appContext: Context? = null

    /**
     * Must be set by init before any tracking, login or logout call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sOneTrack: OneTrack

    /**
     * Used as open_position for the next non-system app open; reportThirdAppExit resets it to
     * "market" after each reported exit.
     */
    private var openPosition = "market"

    // 记录第三方应用跳转到前台的的时间
    private val appFrontTimes = mutableMapOf<String, Long>()

    //维护三方应用在前台时，每个应用的息屏前总时间
    private val screenTotalTimes = mutableMapOf<String, Long>()

    @JvmStatic
    fun checkScreenTotalTime(packageName: String, isScreenOn: Boolean) {
        // Only packages whose session reportAppSwitch has started are timed; calls for any other
        // package do nothing.
        if (appFrontTimes.containsKey(packageName)) {
            if (isScreenOn) {
                // 亮屏时重新记录前台时间
                appFrontTimes[packageName] = System.currentTimeMillis()
                KaLogger.debug(
                    "TalvoRixStatUtils",
                    "checkScreenTotalTime: " +
                            "Screen On, thridAppFrontSet=${TimeFormatUtils.formatTime(appFrontTimes[packageName])}" +
                            ", packageName=$packageName"
                )
            } else {
                // Sets aside the screen-on time elapsed so far, so screen-off time is left out of
                // the session. Example: front at 1000 ms and screen off at 4000 ms store 3000;
                // screen on at 10000 resets the start; an exit at 12000 then reports 2000 + 3000 =
                // 5000.
                val duration = System.currentTimeMillis() - appFrontTimes[packageName]!!
                val screenTotal = if (screenTotalTimes.containsKey(packageName)) {
                    screenTotalTimes[packageName]!!.plus(duration)
                } else {
                    duration
                }
                screenTotalTimes[packageName] = screenTotal
                KaLogger.debug(
                    "TalvoRixStatUtils",
                    "checkScreenTotalTime: " +
                            "Screen Off" +
                            ", duration=${duration}" +
                            ", thridAppFrontSet=${TimeFormatUtils.formatTime(appFrontTimes[packageName])}" +
                            ", thridAppScreenTotalSet=${TimeFormatUtils.formatTime(screenTotalTimes[packageName])}" +
                            ", packageName=$packageName"
                )
            }
        }
    }

    @JvmStatic
    fun getCallingPackage2(activity: Activity): String {
        val referrer: Uri? = activity.referrer
        // Prefers the referrer host, then callingPackage, and falls back to an empty string when
        // neither is known.
        val callingPackageName = referrer?.host ?: activity.callingPackage ?: ""
        KaLogger.debug(
            "TalvoRixStatUtils",
            "getCallingPackage(): callingPackageName=$callingPackageName"
        )
        // Maps the system UI caller to "face" and the launcher to "icon"; other callers resolve to
        // their app label.
        return when (callingPackageName) {
            "com.android.systemui" -> "face"
            "com.miui.home" -> "icon"
            else -> {
                // Skips the package lookup for an unknown caller and returns the empty string
                // unchanged.
                if (callingPackageName.isBlank()) {
                    return callingPackageName
                }
                // Falls back to the raw package name when the package manager is unavailable or
                // the package is not installed.
                val packageManager = CommonApplication.instance?.packageManager
                try {
                    packageManager?.getApplicationInfo(
                        callingPackageName,
                        PackageManager.GET_META_DATA
                    )?.loadLabel(packageManager)?.toString() ?: callingPackageName
                } catch (e: PackageManager.NameNotFoundException) {
                    callingPackageName
                }
            }
        }
    }

    @JvmStatic
    fun reportAppSwitch(packageName: String, lastPackageName: String) {
        // Returning to talvorix only closes the previous app; any other switch also opens a new
        // one.
        if (packageName == "com.xiaomi.kidspace") {
            KaLogger.debug("TalvoRixStatUtils", "exit from third: lastPackageName=$lastPackageName")
            reportThirdAppExit(lastPackageName)
        } else {
            // Starts the new session's timer before the previous app's exit is reported.
            appFrontTimes[packageName] = System.currentTimeMillis()
            KaLogger.debug(
                "TalvoRixStatUtils",
                "jump to third: thridAppFrontSet=${
                    TimeFormatUtils.formatTime(
                        appFrontTimes[packageName]
                    )
                }, packageName=$packageName"
            )
            // 离开三方应用
            reportThirdAppExit(lastPackageName)

            // 进入三方应用
            val appThridOpen = AppThridOpen()
            // Uses an empty string as the name when there is no package manager or label.
            val packageManager = CommonApplication.instance?.packageManager
            appThridOpen.app_third_name =
                packageManager?.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )?.loadLabel(packageManager)?.toString() ?: ""
            appThridOpen.app_third_pkg_name = packageName
            // Launcher and security-center switches count as "system call" whatever openPosition
            // was set to.
            if (packageName == "com.miui.home" || packageName == "com.miui.securitycenter") {
                appThridOpen.open_position = "system call"
            } else {
                appThridOpen.open_position = openPosition
            }

            recordEvent(appThridOpen)
        }
    }

    private fun trackOneTrack(
        eventName: String,
        tips: String?,
        paramsMap: Map<String, Any?>?
    ) {
        // Drops the event entirely until privacy consent is given.
        if (!isPrivacyAccepted()) {
            return
        }
        // With the upload-log setting off, only names listed in StatEventNames.eventNames are
        // suppressed; other events are still tracked.
        if (!isUploadLogEnabled() && StatEventNames.eventNames.contains(eventName)) {
            return
        }
        // Builds the payload from a mutable copy of the shared common params. Because putAll runs
        // last, keys in paramsMap override both the global values and "tip".
        val globalInfo = getGlobalInfo().toMutableMap()
        globalInfo["tip"] = tips
        paramsMap?.let { globalInfo.putAll(it) }
        sOneTrack.track(
            eventName,
            globalInfo
        )
    }

    // 退出第三方应用
    private fun reportThirdAppExit(lastPackageName: String) {
        // Exits for packages without a running session, such as the talvorix app itself, are
        // ignored.
        if (appFrontTimes.containsKey(lastPackageName)) {
            val appThridExit = AppThridExit()
            val packageManager = CommonApplication.instance?.packageManager
            appThridExit.app_third_name =
                packageManager?.getApplicationInfo(
                    lastPackageName,
                    PackageManager.GET_META_DATA
                )?.loadLabel(packageManager)?.toString() ?: ""
            appThridExit.app_third_pkg_name = lastPackageName

            if (screenTotalTimes.containsKey(lastPackageName)) {
                // Reported duration is the current screen-on stretch plus any earlier screen-on
                // time saved by checkScreenTotalTime.
                val duration = System.currentTimeMillis() - appFrontTimes[lastPackageName]!!
                appThridExit.duration =
                    (duration + screenTotalTimes[lastPackageName]!!).toString()
            } else {
                val duration = System.currentTimeMillis() - appFrontTimes[lastPackageName]!!
                appThridExit.duration = duration.toString()
            }
            KaLogger.debug(
                "TalvoRixStatUtils",
                "report thrid time: duration=${appThridExit.duration}" +
                        ", thridAppFrontSet=${TimeFormatUtils.formatTime(appFrontTimes[lastPackageName])}" +
                        ", thridAppScreenTotalSet=${
                            screenTotalTimes[lastPackageName]?.let {
                                TimeFormatUtils.formatTime(
                                    it
                                )
                            }
                        }" +
                        ", packageName=$lastPackageName"
            )
            recordEvent(appThridExit)
            // Clearing the session state after reporting means a repeated exit for the same
            // package sends nothing.
            openPosition = "market"
            screenTotalTimes.remove(lastPackageName)
            appFrontTimes.remove(lastPackageName)
        }
    }

    @JvmStatic
    fun enableTracking() {
        // Both the per-instance privacy flag and the global disable switch are flipped together;
        // disableTracking mirrors this.
        sOneTrack.setCustomPrivacyPolicyAccepted(true)
        OneTrack.setDisable(false)
    }

    @JvmStatic
    fun disableTracking() {
        sOneTrack.setCustomPrivacyPolicyAccepted(false)
        OneTrack.setDisable(true)
    }

    fun init(context: Context) {
        appContext = context.applicationContext
        // Starts disabled so nothing is sent before the consent check below decides which state
        // applies.
        OneTrack.setDisable(true)
        OneTrack.registerCrashHook(context)
        OneTrack.setDebugMode(false)
        OneTrack.setAccessNetworkEnable(context, true)
        val builder = Configuration.Builder()
        builder.setAppId("YOUR_ONETRACK_APP_ID")
        builder.setChannel("default")
        builder.setMode(OneTrack.Mode.APP)
        builder.setExceptionCatcherEnable(true)
        builder.setInternational(false)// 是否为海外版本
        builder.setAutoTrackActivityAction(false)
        builder.setUseCustomPrivacyPolicy(true)
        sOneTrack = OneTrack.createInstance(context, builder.build())
        if (isPrivacyAccepted()) {
            enableTracking()
        } else {
            disableTracking()
        }
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
            KidStatActivityCallback()
        )
    }

    private fun isPrivacyAccepted(): Boolean {
        return PrivacyManager.instance().isAccepted
    }

    /**
     * @return 返回全局参数
     */
    private fun getGlobalInfo(): Map<String, Any?> {
        // Throws if CommonApplication.instance is null. toMap returns a copy, so later edits to
        // the payload leave the view model's params unchanged.
        return ViewModelProvider(CommonApplication.instance!!).get(
            GlobalInfoViewModel::class.java
        )
            .statCommonParams.toMap()
    }

    private fun isUploadLogEnabled(): Boolean {
        // A missing "upload_log_pref" value defaults to 1, which means enabled.
        return appContext == null || Settings.Secure.getInt(
            appContext!!.contentResolver,
            "upload_log_pref", 1
        ) == 1
    }

    @JvmStatic
    fun recordEvent(event: BaseEvent) {
        // Returns at once. The event is tracked on an IO thread, and any failure, including
        // building the event's fields, is only logged.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    trackEvent(event.eventName(), event.tips(), event.paramsMap())
                } catch (t: Throwable) {
                    Log.i("TalvoRixStatUtils", "recordEvent: ", t)
                }
            }
        }
    }

    private fun recordEvent(productionStatEvent: ProductionStatEvent) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Creating the event happens inside the try, so creation failures are
                    // swallowed as well; this branch logs without the throwable.
                    val baseEvent = productionStatEvent.createEvent()
                    trackEvent(baseEvent.eventName(), baseEvent.tips(), baseEvent.paramsMap())
                } catch (t: Throwable) {
                    Log.i("TalvoRixStatUtils", "recordEvent: ")
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, unlike recordEvent, but passes through the same
     * consent and upload gates.
     */
    @JvmStatic
    fun trackEvent(eventName: String, tip: String, paramsMap: Map<String, Any?>?) {
        trackOneTrack(eventName, tip, paramsMap)
    }

    @JvmStatic
    fun runOnIOThread(runnable: Runnable) {
        // Exceptions thrown by the runnable are caught and logged, so they never reach the caller.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    runnable.run()
                } catch (ignored: Throwable) {
                    Log.i("TalvoRixStatUtils", "runOnIOThread: ")
                }
            }
        }
    }

    @JvmStatic
    fun setOpenPosition(openPosition: String) {
        // The value applies only to the next app open that is not launcher or security center,
        // until the next reported exit resets it.
        this.openPosition = openPosition
    }

    fun login(UserId: String, UserIdType: OneTrack.UserIdType) {
        // Passes null as the third argument to the tracker's login and needs init to have run.
        sOneTrack.login(UserId, UserIdType, null)
    }

    fun logout() {
        sOneTrack.logout()
    }
}
