/*
 * Keeps the status bar disabled while the observed lifecycle is alive. On create it registers with
 * ActivityTracker and applies the state that StatusBarUtils computes for the context, and on
 * destroy it passes 0 and unregisters. Between those two calls, tracker status changes reapply a
 * state. Every status bar change goes through one helper that logs and swallows exceptions.
 */
package com.xiaomi.children.isolation

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.context.ContextHolder
import com.miui.lib_common.CommonApplication
import com.xiaomi.children.app.utils.KspLog
import app.common.StatusBarUtils
import monitor.ActivityTracker

/**
 * 控制通知栏的监听
 */
class ControlStatusBarListener(private val context: Context, private val lifecycle: Lifecycle) :
    DefaultLifecycleObserver, ActivityTracker.Listener {

    companion object {
        private const val TAG = "HomeMainListener"
    }

    /**
     * Uses ContextHolder's context rather than the constructor one, and logs any exception, so a
     * failed status bar change never propagates into the lifecycle or tracker callback.
     */
    private fun setStatusBarDisabled(mode: Int) {
        KspLog.debug(TAG, "disableStatusbar start: $mode")
        try {
            StatusBarUtils.setStatusBarDisable(ContextHolder.getContext(), mode)
        } catch (ex: Exception) {
            KspLog.errorWithThrowable(TAG, "disableStatusbar: ", ex)
        }
    }

    override fun onStatusChanged(status: Int) {
        // When isForceFsgEnabled is true, the status is ignored and the computed state is
        // reapplied. Otherwise 1 applies the fixed mode 17760264, 0 reapplies the computed state,
        // and any other status does nothing.
        if (StatusBarUtils.isForceFsgEnabled(CommonApplication.getAppContext())) {
            setStatusBarDisabled(StatusBarUtils.getStatusBarState(context))
        } else {
            if (1 == status) {
                setStatusBarDisabled(17760264)
            } else if (status == 0) {
                setStatusBarDisabled(StatusBarUtils.getStatusBarState(context))
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        ActivityTracker.getInstance().addListener(this)
        //屏蔽通知栏
        setStatusBarDisabled(StatusBarUtils.getStatusBarState(context))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        //还原通知栏
        setStatusBarDisabled(0)
        ActivityTracker.getInstance().removeListener(this)
    }
}
