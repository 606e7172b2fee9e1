package com.miui.lib_common

import analytics.EventTracker
import params.ParamMap

/**
 * Statistics of the guard: push events, function-tile clicks and permission applications go to
 * the app's EventTracker. syncStorage asks it to send what it holds (force: at once).
 */
object PushStatReporter {
    private const val TAG = "PushStatReporter"

    /** Names of the guard permissions by index: 0 location, 1 apps, 2 danger interception. */
    private val authorizationNames = arrayOf("location_authorization", "app_authorization", "danger_authorization")

    @JvmStatic
    fun getAuthorizationName(index: Int): String =
        authorizationNames.getOrElse(index) { "authorization_$index" }

    @JvmStatic
    @JvmOverloads
    fun reportPushEvent(event: String, pushType: String, title: String, content: String = "") {
        KaLogger.debug(TAG, "reportPushEvent: $event $pushType")
        EventTracker.track(event, ParamMap.create()
            .putString("push_type", pushType)
            .putString("push_title", title)
            .putString("push_content", content))
    }

    @JvmStatic
    fun reportFunctionClick(area: String, function: String) {
        EventTracker.trackClick(ParamMap.create()
            .putString("click_area", area)
            .putString("click_content", function))
    }

    @JvmStatic
    @JvmOverloads
    fun syncStorage(force: Boolean = false) {
        if (force) {
            EventTracker.flush()
        }
    }
}
