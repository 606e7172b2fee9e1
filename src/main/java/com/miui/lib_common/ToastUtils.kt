package com.miui.lib_common

import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts over the application context. [helper] and [ToastHelper] are the same helper.
 */
object ToastUtils {

    object ToastHelper {
        @JvmStatic
        fun show(message: CharSequence?) {
            if (message.isNullOrEmpty()) return
            Toast.makeText(CommonApplication.getAppContext(), message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showResource(@StringRes resId: Int) {
            show(CommonApplication.getAppContext().getString(resId))
        }
    }

    @JvmField
    val helper: ToastHelper = ToastHelper

    @JvmStatic
    fun showMessage(message: CharSequence?) = ToastHelper.show(message)
}
