/*
 * Watches a child's listening habits: while enabled, it gets volume reports from DbManager and
 * shows a high-volume toast for levels above the configured threshold, up to 85 dB. It also sums
 * the usage of "com.miui.misound" on a repeating schedule and shows a full-screen overlay once the
 * configured hour limit is reached. start must run first, because it stores the context, rebuilds
 * the coroutine scope, reads the limit and registers the listener; onStop undoes these steps. At
 * most one overlay view is attached at a time.
 */
package com.xiaomi.origin.talvorix.child.monitors

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.TextView
import app.context.ContextHolder
import com.miui.talvorix.R
import com.miui.lib_common.TimeFormatUtils
import com.xiaomi.kidspace.utils.CustomToastUtil
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.manager.UsageStatsCalculator
import com.xiaomi.origin.talvorix.parentcenter.provider.EarProtectProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.KspLog

class VolumeMonitor : Monitor(), DbManager.HearingVolumeListener {

    /**
     * Set only after a toast attempt, so the 500 ms gap in onHearingVolume counts from the last
     * toast, not from the last report.
     */
    private var lastAlertTime = 0L
    private var context: Context? = null
    /**
     * Limit in milliseconds; start replaces it with the configured hours times 3,600,000, so a
     * setting of 2 gives 7,200,000.
     */
    private var maxUsageTime = 20 * 3_600_000L
    private var overlayView: View? = null
    private val windowManager =
        ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * start replaces this scope because a cancelled scope cannot launch new coroutines.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A full-screen, translucent, landscape overlay window that does not take focus.
     */
    private fun createLayoutParams(): LayoutParams {
        return LayoutParams().apply {
            type = LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.TRANSLUCENT
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            flags = LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL
        }
    }

    @SuppressLint("InflateParams")
    private fun prepareAlertView(context: Context, usageHour: Long) {
        // Reuses an existing view so repeated calls do not inflate a second copy.
        if (overlayView == null) {
            overlayView = View.inflate(context, R.layout.dialog_volume_remind, null)
        }

        overlayView?.findViewById<TextView>(R.id.context)
            ?.text = context.getString(R.string.long_hearing_usage_tip, usageHour)
        // Dismissing removes the window and clears the field, which lets the next showVolumeAlert
        // call add a new overlay.
        overlayView?.findViewById<TextView>(R.id.volume_btn)?.setOnClickListener {
            overlayView?.let {
                windowManager.removeView(it)
                overlayView = null
            }
        }
    }

    private fun showVolumeAlert(context: Context, usageHour: Long) {
        try {
            val canDraw = Settings.canDrawOverlays(ContextHolder.getContext())
            if (!canDraw) {
                KspLog.debug("canDrawOverlays", "no SYSTEM_ALERT_WINDOW Permission")
                return
            }
            // Stops the same overlay from being added twice while it is still showing.
            if (overlayView != null) return
            prepareAlertView(context, usageHour)
            windowManager.addView(overlayView, createLayoutParams())
        } catch (e: Exception) {
            KspLog.errorWithThrowable("VolumeMonitor", "showVolumeAlertDialog", e)
            // If addView failed, the view has no parent, so it is dropped and the next attempt
            // inflates it again. A view that is already attached is kept.
            if (overlayView?.parent == null) overlayView = null
        }

    }

    override fun onHearingVolume(newVolume: EarProtectProvider.VolumeInfo) {
        // The threshold defaults to 60 when no value is configured.
        val threshold = DbManager.configDb.getInt(KEY_HEARING_MAX_VOLUME, 60)
        val now = System.currentTimeMillis()
        val elapsed = now - lastAlertTime
        // With a threshold of 60, a level of 70 shows a toast, while 60 or 90 shows nothing.
        if (newVolume.volumeDb > threshold && newVolume.volumeDb <= 85) {
            if (elapsed > 500) {
                context?.let { ctx ->
                    Handler(ctx.mainLooper)
                        .post {
                            try {
                                // Calls the method by reflection with a null receiver, as a static
                                // call. Lookup or call errors are caught and printed, and the
                                // timestamp is still updated.
                                CustomToastUtil::class.java.getDeclaredMethod(
                                    "showToast",
                                    Context::class.java,
                                    String::class.java,
                                    Boolean::class.javaPrimitiveType,
                                ).invoke(
                                    null,
                                    context,
                                    ctx.getString(R.string.high_volume_tip, threshold),
                                    true
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            lastAlertTime = System.currentTimeMillis()
                        }
                }
            }
        }
    }

    override fun pause(context: Context) {
        super.pause(context)
        // Pausing fully stops the monitor, including its usage loop and listener.
        onStop(context)
    }

    override fun onStop(context: Context) {
        DbManager.clearHearingVolumeListener()
        // Cancelling ends any pending delay, so no usage check runs after the monitor stops.
        scope.cancel()
        this.context = null
    }

    override fun resume(context: Context) {
        super.resume(context)
        start(context)
    }

    override fun start(context: Context) {
        super.start(context)
        this.context = context
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        maxUsageTime = DbManager.configDb.getInt(KEY_HEARING_MAX_USAGE, 20) * 3_600_000L
        executeCalculateHearingUsageTask()
        DbManager.setHearingVolumeListener(this)
    }

    private fun executeCalculateHearingUsageTask() {
        scope.launch {
            // Takes a snapshot of the context. If onStop has cleared it, the loop ends here.
            val context = context ?: return@launch
            var hearingUsage = 0L
            UsageStatsCalculator.getWeeklyUsageStatistics("com.miui.misound", 1).forEach {
                hearingUsage += it.getTotalUsageTime()
            }
            KspLog.debug("VolumeMonitor", "current hearingUsage:$hearingUsage,maxHearingUsage:$maxUsageTime")
            if (hearingUsage >= maxUsageTime) {
                withContext(Dispatchers.Main) {
                    // Integer division turns the limit back into whole hours, so 7,200,000 shows
                    // as 2. This branch does not schedule another check.
                    showVolumeAlert(context, maxUsageTime / 3_600_000L)
                }
            } else {
                // Worked example: 600,000 ms left waits 180,000. At 420,000 left it waits 60,000,
                // and it waits 60,000 again at 360,000. At 300,000 left it waits 180,000.
                val timeDif = maxUsageTime - hearingUsage
                // Re-check at 7 and 2 minutes before the limit, stepping at most a minute at a time near it
                val time = if (timeDif > 420_000L) {
                    timeDif - 420_000L
                } else if (timeDif > 300_000L) {
                    (timeDif - 300_000L).coerceAtMost(60_000L)
                } else if (timeDif > 120_000L) {
                    timeDif - 120_000L
                } else {
                    timeDif.coerceAtMost(60_000L)
                }
                val formatTime = TimeFormatUtils.formatTime(System.currentTimeMillis() + time)
                KspLog.debug("VolumeMonitor", "next execute time:$formatTime")
                delay(time)
                // Launches a fresh coroutine in the same scope, and the current one then finishes.
                executeCalculateHearingUsageTask()
            }
        }
    }

    override fun isEnabled(context: Context): Boolean {
        // Hearing protection is off unless the setting is stored as true.
        return DbManager.configDb.getBoolean(KEY_HEARING_PROTECT_ALERT, false)
    }

    companion object {
        private const val KEY_HEARING_MAX_VOLUME = "hearing_max_volume"
        private const val KEY_HEARING_MAX_USAGE = "hearing_max_usage"
        private const val KEY_HEARING_PROTECT_ALERT = "hearing_protect_alert"
    }
}
