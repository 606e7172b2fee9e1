/*
 * Keeps one progress dialog for each live instance of the listed activity classes. It creates the
 * dialog in onActivityCreated and removes it in onActivityDestroyed, so it only acts once it is
 * registered as an activity lifecycle callback. Callers show, dismiss or update the dialog by
 * passing any activity, and findMatchingActivity resolves that activity to a registered entry.
 * Whether the dialog was showing, and its progress, go into the saved instance state and are
 * restored on recreation. The shared dialogHidden flag stops a restored dialog from reappearing
 * after a dismiss.
 */
package com.miui.xm_base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.old.activity.AppUsageDetailActivity
import com.miui.xm_base.ui.AppManagerActivity
import com.miui.xm_base.ui.BoardActivity
import com.miui.xm_base.ui.DeviceLimitActivity
import com.miui.xm_base.ui.EyeSightActivity
import com.miui.xm_base.ui.NoLimitAppActivity
import com.miui.xm_base.ui.VisitLimitActivity
import miuix.appcompat.app.ProgressDialog

object ProgressDialogManager : Application.ActivityLifecycleCallbacks {
    /**
     * Insertion order lets name-based lookup reach the oldest registered instance. Each entry
     * holds its activity until onActivityDestroyed removes it.
     */
    private val progressDialogMap: LinkedHashMap<Activity, ProgressDialogInfo> by lazy {
        LinkedHashMap<Activity, ProgressDialogInfo>()
    }

    // 需要进度对话框的页面（按类名）
    private val observeActivities by lazy {
        arrayListOf(
            BoardActivity::class.java.simpleName,
            EyeSightActivity::class.java.simpleName,
            NoLimitAppActivity::class.java.simpleName,
            AppManagerActivity::class.java.simpleName,
            VisitLimitActivity::class.java.simpleName,
            DeviceLimitActivity::class.java.simpleName,
            AppUsageDetailActivity::class.java.simpleName,

            )

    }


    /**
     * progress is stored only so onActivitySaveInstanceState can write it out. Its default of 5
     * matches the restore fallback.
     */
    data class ProgressDialogInfo(val progressDialog: ProgressDialog, var progress: Int = 5)

    /**
     * One flag is shared by every entry. Any dismiss sets it and any show clears it, even when no
     * entry matched.
     */
    private var dialogHidden = false

    // 按 Activity 类名匹配已登记的页面
    private fun findMatchingActivity(activity: Activity): Activity {
        // A registered instance matches itself. Otherwise matches by simple class name, reaching
        // the first registered instance of that class in insertion order. An activity with no
        // match falls back to itself, finds no entry, and the call does nothing.
        if (progressDialogMap.containsKey(activity)) return activity
        return progressDialogMap.keys.firstOrNull { it.javaClass.simpleName == activity.javaClass.simpleName }
            ?: activity
    }

    fun dismissDialog(activity: Activity) {
        val activityFound: Activity = findMatchingActivity(activity)
        // When nothing matched, the lookup finds no entry and nothing is dismissed, but the flag
        // is still set.
        progressDialogMap[activityFound]?.progressDialog?.dismiss()
        dialogHidden = true
    }

    fun showDialog(activity: Activity) {
        dialogHidden = false
        val activityFound: Activity = findMatchingActivity(activity)
        val progressDialogInfo = progressDialogMap[activityFound]

        progressDialogInfo?.progressDialog?.show()
    }

    /**
     * Stores the value and rebuilds the message on every call, passing progress twice to
     * UiUtils.getPluralText.
     */
    fun updateProgress(activity: Activity, progress: Int) {
        val activityFound: Activity = findMatchingActivity(activity)
        progressDialogMap[activityFound]?.progress = progress
        progressDialogMap[activityFound]?.progressDialog?.setMessage(
            UiUtils.getPluralText(
                R.plurals.send_cmd_loading, progress, progress
            )
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val simpleName = activity.javaClass.simpleName
        // Matching uses the simple name, so a class with the same simple name in another package
        // is observed too.
        if (observeActivities.contains(simpleName)) {
            progressDialogMap[activity] = ProgressDialogInfo(ProgressDialog((activity)))
            var show = false
            var progress = 5
            savedInstanceState?.let {
                show = it.getBoolean("dialog_show", false)
                progress = it.getInt("dialog_progress", 5)
            }
            // The message is set even when the dialog stays hidden, so it has text whenever it is
            // shown later. A fresh start, with no saved state, uses 5.
            updateProgress(activity, progress)
            if (show) {
                // The dialog is shown again only if it was saved as showing and no dismiss has run
                // since.
                if (!dialogHidden) {
                    showDialog(activity)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Dismissing before removal keeps the dialog window from staying attached to the destroyed
        // activity.
        progressDialogMap[activity]?.progressDialog?.dismiss()
        progressDialogMap.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        val progressDialogInfo = progressDialogMap[activity]
        progressDialogInfo?.let {
            // Keys are written only while the dialog is showing. If they are absent, the restore
            // reads false and 5.
            if (it.progressDialog.isShowing) {
                outState.putBoolean("dialog_show", true)
                outState.putInt("dialog_progress", it.progress)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
