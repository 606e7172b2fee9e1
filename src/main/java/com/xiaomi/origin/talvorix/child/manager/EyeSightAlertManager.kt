/*
 * Shows one full-screen overlay reminder at a time, with Lottie animations, when an eye-health
 * condition of a given type is reported, but only in kids mode and with overlay permission.
 * tryShowAlert filters and throttles requests and posts showAlertAndScheduleDismiss to the UI
 * thread, which inflates the layout, adds it through WindowManager, records an exposure stat and,
 * except for type 4, reveals a close button after 5 seconds. The alert plays a one-shot start
 * animation and then a looping one; refreshAlert switches it to a one-shot end animation with the
 * resolved texts, and dismiss removes the window and resets the shared state. The static fields
 * dialogView, currentType, showScheduled and isNeedDelayShake carry the state between these
 * UI-thread steps.
 */
package com.xiaomi.origin.talvorix.child.manager

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.common.KspLog
import app.common.SettingsUtils
import app.context.ContextHolder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.miui.talvorix.R
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.xm_base.old.oldVIew.UiThreadUtils
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.ButtonClick
import com.xiaomi.talvorix.stat.event.PopupExpose
import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.talvorix.stat.getViewContentKey

/**
 * The object holds view references in static fields, and dismissAlert releases them by setting
 * them to null.
 */
@SuppressLint("StaticFieldLeak")
object EyeSightAlertManager {

    /**
     * Three Lottie asset names are played in order as start, loop and end, with the texts shown
     * while reminding and after the condition is resolved.
     */
    data class RemindAnimation(
        val startAnimation: String,
        val loopAnimation: String,
        val endAnimation: String,
        val remindTitle: String,
        val remindSummary: String,
        val endRemindTitle: String,
        val endRemindSummary: String
    )

    private var dialogView: View? = null
    private var startAnimationView: LottieAnimationView? = null
    private var loopAnimationView: LottieAnimationView? = null
    private var endAnimationView: LottieAnimationView? = null
    private var titleView: TextView? = null
    private var summaryView: TextView? = null
    /**
     * A value of -1 means no alert accepts refreshes; showAlertDialog sets it to the shown type,
     * and updateAlertDialog resets it when the end phase begins or the alert closes.
     */
    private var currentType: Int = -1
    /**
     * tryShowAlert sets this when a shake alert is already up, and the start-end or loop-repeat
     * listener consumes it to keep the shake alert for one more round.
     */
    private var isNeedDelayShake = false

    /**
     * This is set before the show runnable is posted, so calls made before the UI thread assigns
     * dialogView cannot add a second window; dismissAlert clears it.
     */
    private var showScheduled = false

    // message 1001 refreshes the current alert, message 1003 shows the close button
    private val mHandler: Handler by lazy {
        Handler(
            Looper.getMainLooper()
        ) { msg ->
            when (msg.what) {
                // Types 1 and 2 and the idle value -1 match none of these branches, so the message
                // does nothing for them.
                1001 -> {
                    if (currentType == 3) {
                        refreshAlert(3)
                    } else if (currentType == 0) {
                        refreshAlert(0)
                    } else if (currentType == 4) {
                        refreshAlert(4)
                    }
                }

                1003 -> {
                    // The value is the type boxed by obtainMessage(1003, type) in
                    // showAlertAndScheduleDismiss.
                    val type = msg.obj as Int
                    showCloseButton(type)
                }
            }
            true
        }
    }

    /**
     * The map is keyed by alert type, and a missing key makes every `?.` lookup below yield null.
     * Types 2 and 3 use wave.json for all three phases.
     */
    private val alertConfigs = linkedMapOf(
        0 to RemindAnimation(
            "further.json",
            "further_remind.json",
            "further_ok.json",
            "请将平板拿远一点",
            "距离产生美，爱护我们的心灵之窗哦",
            "真棒！请继续使用",
            "保持合理观看距离，健康快乐成长～"
        ),
        1 to RemindAnimation(
            "light_weak.json",
            "light_weak_remind.json",
            "light_weak_ok.json",
            "请调整环境光线",
            "光线过暗会伤害我们的眼睛哦～",
            "真棒！请继续使用",
            "保持合理环境光线，健康快乐成长～"
        ),
        3 to RemindAnimation(
            "wave.json",
            "wave.json",
            "wave.json",
            "请保持平稳观看",
            "爱护眼睛，不要在晃动的时候使用哦～",
            "真棒！请继续使用",
            "保持平稳观看，健康快乐成长～ "
        ),


        2 to RemindAnimation(
            "wave.json",
            "wave.json",
            "wave.json",
            "请调整坐姿",
            "爱护眼睛，不可平躺或侧卧使用哦～",
            "真棒！请继续使用",
            "保持坐姿观看，健康快乐成长～ "
        ),
        4 to RemindAnimation(
            "pose_start.json",
            "pose_remind.json",
            "pose_ok.json",
            "请调整坐姿",
            "保持正确坐姿，养成良好学习习惯哦～",
            "真棒！请继续使用",
            "保持良好坐姿，健康快乐成长～"
        )

    )

    private val alertDialogNames = arrayOf(
        "Distance Warning Dialog",
        "Light Warning Dialog",
        "Lie Style Warning Dialog",
        "Shake Warning Dialog"
    )


    private fun bindCloseButton(type: Int) {
        dialogView?.run {
            // The `!!` throws if the inflated layout has no close_dialog view; if the alert is
            // already dismissed, dialogView is null and nothing happens.
            val closeImageView: ImageView = findViewById<ImageView>(R.id.close_dialog)!!
            closeImageView.visibility = View.VISIBLE
            closeImageView.setOnClickListener(View.OnClickListener { view ->
                reportCloseClick(type, view)
            })
        }
    }

    /**
     * Closing starts the 30-minute quiet period that tryShowAlert checks, but only for types 0 and
     * 1; other types can reappear at once.
     */
    private fun reportCloseClick(type: Int, view: View) {
        val key: ContentKey = view.getViewContentKey()
        val buttonClick = ButtonClick(key)
        buttonClick.popup_name = alertConfigs[type]?.remindTitle
        buttonClick.item_name = "关闭"
        TalvoRixStatUtils.recordEvent(buttonClick)
        if (type == 0) {
            LocalSettingManager.faceDetectAlertLastShowTime = System.currentTimeMillis()
        } else if (type == 1) {
            LocalSettingManager.weakLightAlertLastShowTime = System.currentTimeMillis()
        }
        dismiss()
    }


    private fun dismissAlert() {
        KspLog.debug("AlertManager", "dismiss alert")
        // Any exception from removeView, such as for a view that is not attached, is ignored so
        // that the reset below always runs.
        try {
            val wm =
                ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.removeView(dialogView)
        } catch (e: Exception) {
        }
        // Clearing this lets the next tryShowAlert create a new window.
        showScheduled = false
        dialogView = null
        startAnimationView = null
        loopAnimationView = null
        endAnimationView = null
        titleView = null
        summaryView = null
        // This drops a pending 1003 message so a close button is never bound after the window is
        // gone.
        mHandler.removeCallbacksAndMessages(null)

    }

    private fun updateAlertDialog(type: Int) {
        if (dialogView == null) {
            return
        }
        // 999 closes whatever alert is showing
        if (type != currentType && type != 999) {
            return
        }
        // Shake alerts and 999 close immediately without the end animation.
        if (type == 3 || type == 999) {
            currentType = -1
            dismiss()
            return
        }
        // This cancels a close button that has not appeared yet, so it does not pop up during the
        // end animation.
        mHandler.removeMessages(1003)
        // Resetting here makes later refreshes no-ops and stops tryShowAlert from extending a
        // shake alert that is ending.
        currentType = -1
        titleView?.text = alertConfigs[type]?.endRemindTitle
        summaryView?.text = alertConfigs[type]?.endRemindSummary
        endAnimationView?.visibility = View.VISIBLE
        endAnimationView?.setAnimation(alertConfigs[type]?.endAnimation)
        endAnimationView?.repeatMode = LottieDrawable.RESTART
        endAnimationView?.repeatCount = 0
        endAnimationView?.speed = 1.0f
        // The end animation plays once; its start hides and stops the other two views, and its end
        // removes the window.
        endAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                UiThreadUtils.runOnUiThread {
                    loopAnimationView?.visibility = View.GONE
                    startAnimationView?.visibility = View.GONE
                    loopAnimationView?.cancelAnimation()
                    startAnimationView?.cancelAnimation()
                }
            }
        })
        endAnimationView?.playAnimation()
    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val p = WindowManager.LayoutParams()
        // The window follows the orientation of the activity beneath it.
        p.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        // An application overlay needs the draw-over-apps permission that tryShowAlert checks with
        // canDrawOverlays.
        p.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        p.format = PixelFormat.TRANSLUCENT
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Only the translucent flags are set, so the full-screen window is focusable and takes the
        // touches itself.
        p.flags =
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        // Display cutout modes exist only from Android 9 (API 28), so the mode is set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            p.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        p.gravity = Gravity.RIGHT
        return p
    }

    private fun inflateDialogByType(type: Int) {
        var mContext = ContextHolder.getContext()
        // Fixing fontScale at 1.0 on a copied configuration makes the alert text ignore the system
        // font-size setting.
        val config = Configuration(mContext.resources.configuration)
        config.fontScale = 1.0f
        mContext = mContext.createConfigurationContext(config)
        dialogView = View.inflate(mContext, R.layout.activity_eye_sight_alert, null)
        KspLog.debug("AlertManager", "inflateDialogByType 0000 type: $type  ${Thread.currentThread().name}")
        dialogView?.let { dialog ->
            titleView = dialog.findViewById(R.id.tv_remind_title)
            summaryView = dialog.findViewById(R.id.tv_remind_summary)
            startAnimationView = dialog.findViewById(R.id.lottie_animation_remind)
            loopAnimationView = dialog.findViewById(R.id.lottie_animation_remind_loop)
            endAnimationView = dialog.findViewById(R.id.lottie_animation_remind_end)
            titleView?.text = alertConfigs[type]?.remindTitle
            summaryView?.text = alertConfigs[type]?.remindSummary
            loopAnimationView?.setAnimation(alertConfigs[type]?.loopAnimation)
            loopAnimationView?.repeatCount = LottieDrawable.INFINITE
            loopAnimationView?.speed = 1.0f
            // The loop view stays hidden until the one-shot start animation finishes.
            loopAnimationView?.visibility = View.GONE
            startAnimationView?.visibility = View.VISIBLE
            startAnimationView?.setAnimation(alertConfigs[type]?.startAnimation)
            startAnimationView?.repeatMode = LottieDrawable.RESTART
            startAnimationView?.repeatCount = 0
            startAnimationView?.speed = 1.0f
            startAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // A shake alert with no new shake reported during the start animation ends
                    // right after it; every other case goes on to the loop.
                    if (type == 3 && !isNeedDelayShake) {
                        refreshAlert(type)
                    } else {
                        UiThreadUtils.runOnUiThread {
                            loopAnimationView?.visibility = View.VISIBLE
                            loopAnimationView?.playAnimation()
                            // Clearing the flag means a later loop repeat without a new shake will
                            // end the alert.
                            if (isNeedDelayShake) {
                                isNeedDelayShake = false
                            }
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            startAnimationView?.playAnimation()
            // The loop listener is added after playAnimation on the start view, but the loop only
            // starts from the start view's end listener, so its start callback still fires.
            loopAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // a shake reported during the loop keeps the shake alert for one more round, otherwise it ends
                    if (type == 3) {
                        KspLog.debug(
                            "AlertManager",
                            "onAnimationRepeat: isNeedDelayShake=$isNeedDelayShake"
                        )
                        if (isNeedDelayShake) {
                            isNeedDelayShake = false
                        } else {
                            refreshAlert(type)
                        }
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                // When the loop begins, the finished start view is stopped and hidden so the two
                // do not overlap.
                override fun onAnimationStart(animation: Animator) {
                    UiThreadUtils.runOnUiThread {
                        startAnimationView?.cancelAnimation()
                        startAnimationView?.visibility = View.GONE
                    }
                }
            })
        }
    }

    private fun showAlertDialog(type: Int) {
        // Inflation sets dialogView and the view fields that the animation listeners and
        // updateAlertDialog use later.
        inflateDialogByType(type)
        val dialog = dialogView
        if (dialog == null) {
            return
        }
        currentType = type
        val wm =
            ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        KspLog.debug("AlertManager", "showAlertDialog  type: $type  ${Thread.currentThread().name}  mDialogView = ${dialogView.hashCode()}")
        // The window is added before the stat is recorded, so an exception from addView skips the
        // exposure event.
        wm.addView(dialogView, createLayoutParams())
        val popupExpose = PopupExpose(dialog.getViewContentKey())
        popupExpose.popup_name = alertConfigs[type]?.remindTitle
        TalvoRixStatUtils.recordEvent(popupExpose)
    }

    /**
     * This can be called from any thread; only the final show step is posted to the UI thread.
     */
    fun tryShowAlert(type: Int) {
        //only show in kids mode
        val kidsMode = SettingsUtils.getGlobalBooleanOrDefault(
            ContextHolder.getContext(),
            "kid_mode_status",
            false
        )
        if (!kidsMode) {
            KspLog.debug("AlertManager", "is not in Daltetia: dalteTiaStatus=$kidsMode")
            return
        }
        if (!Settings.canDrawOverlays(ContextHolder.getContext())) {
            KspLog.debug("canDrawOverlays", "no SYSTEM_ALERT_WINDOW Permission")
            return
        }
        // distance and light alerts stay hidden for 30 minutes after being closed
        var time: Long = 0
        if (type == 0) {
            time = LocalSettingManager.faceDetectAlertLastShowTime
        } else if (type == 1) {
            time = LocalSettingManager.weakLightAlertLastShowTime
        }
        if (System.currentTimeMillis() - time < 1800000L) {
            return
        }
        // While an alert is showing or scheduled, new requests of any type are dropped; only a
        // repeated shake request has an effect, and it prolongs the current shake alert.
        if (dialogView == null && !showScheduled) {
            showScheduled = true
            UiThreadUtils.runOnUiThread { showAlertAndScheduleDismiss(type) }
        } else {
            if (currentType == 3) {
                isNeedDelayShake = true
            }
        }
    }

    private fun showAlertAndScheduleDismiss(type: Int) {
        showAlertDialog(type)
        mHandler.removeMessages(1003)
        // Type 4 never gets the delayed close button, so it can be closed only through
        // refreshAlert or dismiss.
        if (type != 4) {
            mHandler.sendMessageDelayed(
                mHandler.obtainMessage(1003, type),
                5000L
            )
        }
    }

    /**
     * The public entry points below only hand their work to the UI thread, so callers on other
     * threads can use them.
     */
    fun showCloseButton(type: Int) {
        UiThreadUtils.runOnUiThread { bindCloseButton(type) }
    }

    fun dismiss() {
        UiThreadUtils.runOnUiThread { dismissAlert() }

    }

    fun refreshAlert(type: Int) {
        UiThreadUtils.runOnUiThread { updateAlertDialog(type) }

    }
}
