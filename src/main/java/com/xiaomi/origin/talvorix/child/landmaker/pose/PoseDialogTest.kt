package com.xiaomi.origin.talvorix.child.landmaker.pose

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.context.ContextHolder
import com.miui.xm_base.old.oldVIew.UiThreadUtils
import app.common.KspLog

@SuppressLint("StaticFieldLeak")
object PoseDialogTest {

    private var alertView: View? = null
    private var alertTextView: TextView? = null
    private var alertImageView: ImageView? = null
    private var isAlertShowing: Boolean = false

    /**
     * Any message posted to this handler dismisses the alert on the main thread, whatever its
     * contents.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper()) {
            dismiss()
            true
        }
    }

    private fun dismissAlert() {
        KspLog.debug("PoseDialogTest", "dismissAlert: ${Thread.currentThread().name}")
        try {
            if (alertView == null) {
                return
            }
            val windowManager = ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeView(alertView)
        } catch (e: Exception) {
        }

        // The state is cleared even when removeView throws, so the next alert always starts from
        // empty fields.
        isAlertShowing = false
        alertView = null
        alertTextView = null
        alertImageView = null
    }



    /**
     * Always hands off to the UI thread first, so dismiss can be called from any thread.
     */
    fun dismiss() {
        UiThreadUtils.runOnUiThread({
            dismissAlert()
        })

    }
}
