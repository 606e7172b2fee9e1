/*
 * Process-wide singleton that reads and writes debug and network-environment settings through
 * LocalSettingManager and picks backend base URLs from netEnvStatus. init must run before
 * isMainProcess, which reads the stored context. Each URL getter maps "test1", "preview", "formal"
 * and "local" to fixed bases and returns the caller's default for any other status. ensureNetEnv
 * fills in "formal" when no status is stored. scheduleExit finishes all tracked activities and
 * kills the process about a second later.
 */
package com.xiaomi.businesslib.app.debug

import android.annotation.SuppressLint
import android.content.Context
import android.os.Process
import android.util.Log
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.businesslib.app.AppConfig
import com.xiaomi.library.utils.ProcessUtils
import com.xiaomi.library.utils.ThreadUtils
import kotlin.system.exitProcess
import monitor.ActivityTracker

@SuppressLint("StaticFieldLeak")
object DebugManager {

    /**
     * Set by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /** 退出 App  */
    private fun exitApp() {
        // Finishes tracked activities first, then kills this process's own PID and calls
        // exitProcess with status 0.
        ActivityTracker.getInstance().finishAll()
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    fun isDebug() = LocalSettingManager.isDebug

    fun setDebug(isDebug: Boolean) {
        LocalSettingManager.isDebug = isDebug
    }

    fun init(context: Context) {
        appContext = context
    }

    /**
     * True when the current process name equals the package name; a process named with a suffix
     * such as package + ":remote" returns false.
     */
    fun isMainProcess(): Boolean {
        val processName = ProcessUtils.getProcessName(AppConfig.getApplication())
        return appContext.packageName == processName
    }

    /**
     * Delays the exit by 1000 ms through ThreadUtils, so the caller returns before the app is torn
     * down.
     */
    fun scheduleExit() {
        ThreadUtils.postDelayed(1000L) { exitApp() }
    }

    /** The stand-in server on this machine that the "local" environment points every client at. */
    @JvmStatic
    var localServerUrl = "http://127.0.0.1:18080/"

    /** default, or the stand-in server's URL in the "local" environment. */
    fun getLocalUrl(default: String): String =
        if (LocalSettingManager.netEnvStatus == "local") localServerUrl else default

    /**
     * Same environment switch as getNetUrl2 with an "sts" path; for "local" it appends "sts" to
     * localServerUrl, relying on that URL's trailing slash.
     */
    fun getSTSUrl(default: String): String {
        val status = LocalSettingManager.netEnvStatus
        val baseUrl = when (status) {
            "test1" -> "http://qa-backend.example/sts"
            "preview" -> "https://preview-backend.example/sts"
            "formal" -> "https://backend.example/sts"
            "local" -> localServerUrl + "sts"
            else -> default
        }
        Log.i(
            "getNetUrl",
            "getLoginQrCodeCallBackUrl() called with: default = $default, return base Url is: $baseUrl"
        )
        return baseUrl
    }

    fun getNetUrl2(default: String): String {
        val status = LocalSettingManager.netEnvStatus
        val baseUrl = when (status) {
            "test1" -> "http://qa-backend.example/"
            "preview" -> "https://preview-backend.example/"
            "formal" -> "https://backend.example/"
            "local" -> localServerUrl
            else -> default
        }
        Log.i(
            "getNetUrl",
            "getNetUrl() called with: default = $default, return base Url is: $baseUrl"
        )
        return baseUrl
    }

    /**
     * Returns bases without a trailing slash, so for "local" the slash is trimmed from
     * localServerUrl to match the other cases.
     */
    fun getNetH5Url2(default: String): String {
        val status = LocalSettingManager.netEnvStatus
        val baseUrl = when (status) {
            "test1" -> "http://qa-web.example"
            "preview" -> "https://preview-web.example"
            "formal" -> "https://web.example"
            "local" -> localServerUrl.trimEnd('/')
            else -> default
        }
        Log.i(
            "getNetUrl",
            "getNetH5Url() called with: default = $default, return base Url is: $baseUrl"
        )
        return baseUrl
    }

    /**
     * Only an empty status is replaced; an unknown non-empty value is kept and makes the URL
     * getters return their defaults.
     */
    fun ensureNetEnv() {
        if (LocalSettingManager.netEnvStatus.isEmpty()) {
            LocalSettingManager.netEnvStatus = "formal"
        }
    }

    /**
     * null is stored as an empty string, which a later ensureNetEnv call turns into "formal".
     */
    fun setNetEnvStatus(status: String?) {
        LocalSettingManager.netEnvStatus = status ?: ""
    }
}
