package com.miui.xm_base.utils

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/**
 * Pull-to-refresh of a guard screen: the spring-back container with [springBackId] in [activity]
 * starts a load when it is pulled; [finishLoading] ends the refresh. While a load runs, further
 * pulls are ignored.
 */
class TriggerUtils(private val activity: Activity, @IdRes private val springBackId: Int) {

    fun interface LoadCallback {
        fun onLoad()
    }

    fun interface CompleteCallback {
        fun onComplete()
    }

    private var container: View? = null
    private var loadCallback: LoadCallback? = null

    var isLoading: Boolean = false
        private set

    fun setup() {
        container = activity.findViewById(springBackId)
    }

    fun setOnLoadListener(callback: LoadCallback?) {
        loadCallback = callback
    }

    /**
     * The pull reached the trigger point: starts a load unless one is running.
     */
    fun startLoading() {
        if (isLoading) return
        isLoading = true
        loadCallback?.onLoad()
    }

    fun finishLoading() {
        isLoading = false
    }
}
