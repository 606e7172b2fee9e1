/*
 * Adds start-up plumbing to the application class: activity lifecycle callbacks registered in
 * onCreate, and two overridable hooks run in a fixed order, onUserUnlocked before onPostInit.
 * runStartupHooks calls both right away on the caller's thread. registerUnlockReceiver waits for a
 * user-present broadcast, unregisters itself, then startCheckLoop polls UserManager until the user
 * is unlocked or 10 seconds pass. It calls onUserUnlocked on a background coroutine thread and
 * posts onPostInit to the main thread.
 */
package com.miui.xm_base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.UserManager
import android.util.Log
import com.miui.lib_arch.ArchApplication
import com.miui.lib_common.SystemSettingsHelper
import com.miui.lib_common.ToastUtils
import com.miui.lib_common.UiUtils
import com.miui.xm_base.utils.ProgressDialogManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class XMBaseApplication:ArchApplication() {
    companion object {
        /** Whether the communication-limit and danger-intercept screens open from the home tiles. */
        @JvmStatic
        var enabled: Boolean = true

        /**
         * Reads the greenguard_open_p1 global setting; when it is 0 it shows the no-entry toast
         * and returns false, and any other value returns true.
         */
        fun isGreenGuardEnabled():Boolean {
            if (SystemSettingsHelper.getGlobalInt("greenguard_open_p1", 0) == 0) {
                ToastUtils.helper.show(UiUtils.getText(R.string.no_entry_tip))
            }
            return SystemSettingsHelper.getGlobalInt("greenguard_open_p1", 0) != 0
        }
    }

    private val logTag: String = XMBaseApplication::class.java.simpleName

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ProgressDialogManager)
        // Which activity is in front: the push service's family-update dialog is shown on it.
        registerActivityLifecycleCallbacks(com.miui.lib_common.ForegroundTracker.getInstance())
    }

    /**
     * 等待 User_Unlock 后的 hook 点
     */
    open fun onUserUnlocked() {}

    /**
     * 所有 init 之后的 hook
     */
    open fun onPostInit() {}

    /**
     * hook 入口
     */
    fun runStartupHooks() {
        onUserUnlocked()
        onPostInit()
    }

    /**
     * 注册监听 user_unlock 函数
     */
    fun registerUnlockReceiver() {
        // 在这里注册 receiver
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.i(logTag, "onReceive: ${intent.action}")
                if (intent.action == Intent.ACTION_USER_PRESENT) {
                    // 当用户已启动时，取消注册单纯用于查询状态的 BroadcastReceiver
                    this@XMBaseApplication.unregisterReceiver(this)
                    startCheckLoop()
                }
            }
        }
        val intentFilter = IntentFilter(Intent.ACTION_USER_PRESENT)
        this.registerReceiver(receiver, intentFilter)
    }

    /**
     * 轮询 isUserUnlocked 函数
     */
    fun startCheckLoop() {
        GlobalScope.launch {
            // 最多做 10 秒的轮询，超时自动结束，预防出现奇怪的一直不回调的情况
            val syncStartTime = System.currentTimeMillis()
            // Checks every 500 ms; after about 10000 ms, roughly 20 checks, the loop breaks and
            // the hooks run even if the user is still locked.
            while (!getSystemService(UserManager::class.java)!!.isUserUnlocked) {
                if (System.currentTimeMillis() - syncStartTime < 10 * 1000) {
                    delay(500)
                } else {
                    break
                }
            }
            // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so
            // onUserUnlocked runs off the main thread while onPostInit is posted to the main
            // looper.
            onUserUnlocked()
            Handler(Looper.getMainLooper()).post {
                onPostInit()
            }
        }
    }
}
