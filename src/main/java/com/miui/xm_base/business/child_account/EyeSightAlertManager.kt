/*
 * Shows full-screen application-overlay warnings of four kinds, chosen by type, and removes them
 * again. showWarning checks overlay permission and shows at most one alert at a time. A different
 * type arriving while an alert is up is ignored; a repeated type 3 restarts its 2-second
 * auto-dismiss timer instead. showAlert inflates a fresh view, disables the status bar and adds
 * the window, and dismiss reverses both steps. alertView and currentType together describe the
 * single alert being shown.
 */
package com.miui.xm_base.business.child_account

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.KaLogger
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.StatusBarUtils
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R

object EyeSightAlertManager {
    @SuppressLint("StaticFieldLeak")
    private var alertView: View? = null

    /**
     * -1 means no alert is shown; it matches the reset done in dismiss.
     */
    private var currentType = -1

    // 收到 1001 消息时关闭晃动提醒（type 3）
    private val mHandler by lazy {
        // Uses the main looper so the timed dismiss touches the window on the UI thread; returning
        // true marks every message as handled.
        Handler(Looper.getMainLooper()) { msg: Message ->
            @Suppress("UNREACHABLE_CODE")
            when (msg.what) {
                1001 -> {
                    KaLogger.debug("AlertManager", "dismiss shake dialog")
                    dismiss(3)
                }
            }
            true
        }
    }

    /**
     * This array and the two below are parallel, indexed by type % 4; for example, type 5 selects
     * index 1 in each.
     */
    private val mTipImages: Array<Int> by lazy {
        arrayOf(
            R.mipmap.warning_face_detect_land, R.mipmap.warning_weak_light_land,
            R.mipmap.warning_ly_style_land, R.mipmap.warning_shake_action_land
        )
    }

    private val mTipTitles: Array<Int> by lazy {
        arrayOf(
            R.string.eyesight_tip1, R.string.eyesight_tip2, R.string.eyesight_tip3, R.string.eyesight_tip4
        )
    }

    private val mTipDecs: Array<Int> by lazy {
        arrayOf(
            R.string.other_tip1, R.string.other_tip2, R.string.other_tip3, R.string.other_tip4
        )
    }

    /**
     * Replaces the view's constraint on the given side with one to the same side of the parent;
     * for example, TOP pins alert_style1 to the top of the container.
     */
    private fun applyConstraint(set: ConstraintSet, layout: ConstraintLayout?, vid: Int, anchor: Int) {
        set.clone(layout)
        set.clear(vid, anchor)
        set.connect(vid, anchor, ConstraintSet.PARENT_ID, anchor)
        set.applyTo(layout)
    }

    private fun adjustContainerLayout() {

        // Only pad devices get this pinning; fold and phone layouts keep their XML constraints.
        if (DeviceUtils.isPadDevice()) {
            val layout = alertView?.findViewById<ConstraintLayout>(R.id.eyesight_container)
            applyConstraint(ConstraintSet(), layout, R.id.alert_style1, ConstraintSet.TOP)
        }
    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        if (Build.VERSION.SDK_INT >= 28) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        return layoutParams
    }

    private fun inflateAlertView(type: Int) {
        // Pad and fold devices share the constraint layout, and phones use the phone layout.
        val isConstraint = DeviceUtils.isPadDevice() || DeviceUtils.isFoldDevice()

        // Alert 每次都重新创建，使用修改后的配置创建 Context，使字体大小不跟随系统设置
        val context = CommonApplication.getAppContext()
        // Works on a copy, so the app context's own configuration keeps the user's font scale.
        val conf = Configuration(context.resources.configuration)
        conf.fontScale = 1f //设置字体大小
        alertView = View.inflate(
            context.createConfigurationContext(conf),
            if (isConstraint) R.layout.activity_eye_sight_alert else R.layout.activity_eye_sight_alert_phone, null
        )

        // 同一种布局通过 type 来区分展示的内容
        alertView?.apply {
            findViewById<ImageView>(R.id.warning_icon1)?.apply {
                this.setImageResource(mTipImages[type % 4])
            }
            findViewById<TextView>(R.id.warning_desc1)?.apply {
                text = UiUtils.getText(mTipDecs[type % 4])
            }
            findViewById<TextView>(R.id.warning_title1)?.apply {
                text = UiUtils.getText(mTipTitles[type % 4])
            }
        }
        adjustContainerLayout()
    }

    private fun showAlert(type: Int) {
        inflateAlertView(type)
        // If inflation left no view, nothing is added and currentType stays unchanged.
        val view = alertView ?: return
        currentType = type
        val windowManager = (CommonApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        StatusBarUtils.setStatusBarDisabled(CommonApplication.getAppContext(), true)
        windowManager.addView(view, createLayoutParams())
        PushStatReporter.syncStorage(true)
    }

    fun showWarning(type: Int) {
        KaLogger.debug("AlertManager", "warning type: $type")
        if (!Settings.canDrawOverlays(CommonApplication.getAppContext())) {
            KaLogger.debug("canDrawOverlays", "no SYSTEM_ALERT_WINDOW Permission")
            return
        }
        // 晃动提醒（type 3）显示 2 秒后自动关闭
        if (alertView == null) {
            showAlert(type)
            // currentType was just set to type, so this schedules auto-dismiss only for the type 3
            // alert.
            if (currentType == 3) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1001), 2000)
            }
        } else if (type == currentType && currentType == 3) {
            mHandler.removeMessages(1001)
            mHandler.sendMessageDelayed(mHandler.obtainMessage(1001), 2000)
        }
    }

    fun dismiss(type: Int) {
        // Only the currently shown type, or -1 as a wildcard, can close the alert; for example,
        // dismiss(2) while type 3 is shown returns without effect.
        if (type != -1 && type != currentType) {
            return
        }
        // 关闭窗口
        if (alertView != null) {
            KaLogger.debug("AlertManager", "dismiss alert: $type")
            try {
                val windowManager = (CommonApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                StatusBarUtils.setStatusBarDisabled(CommonApplication.getAppContext(), false)
                // Errors from restoring the status bar or removing the window are swallowed, and
                // the state below is reset anyway, so a later showWarning can show a new alert.
                windowManager.removeView(alertView)
            } catch (ignore: Exception) {
            }
            alertView = null
            currentType = -1
        }
        // Cleared even when no view was shown, so a leftover timer cannot close a later alert.
        mHandler.removeMessages(1001)
    }

}
