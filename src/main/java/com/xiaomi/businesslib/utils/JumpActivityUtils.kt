/*
 * Starts an activity by class, by class with extras, or from a parsed intent URI, and every path
 * ends in startActivitySafely. Each entry point builds an Intent and sets FLAG_ACTIVITY_NEW_TASK
 * so a non-Activity context can launch it. It then asks the package manager whether any activity
 * resolves the intent before starting it. Failures are logged or printed rather than thrown, so
 * callers get no sign of whether a launch happened.
 */
package com.xiaomi.businesslib.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import com.fenrerex.lantarex.PLog

object JumpActivityUtils {
    /**
     * True when queryIntentActivities with no flags returns at least one match.
     */
    private fun canResolveIntent(context: Context, intent: Intent): Boolean {
        val list: List<ResolveInfo> = context.getPackageManager()
            .queryIntentActivities(intent, 0)
        return list.size > 0
    }


    private fun startActivitySafely(context: Context, intent: Intent) {
        try {
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent)
            } else {
                PLog.warn(TAG, "start activity error , do not exit ")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private const val TAG = "JumpActivityUtils"

    fun startActivityByClass(context: Context, activityClass: Class<*>?) {
        val intent = Intent(context, activityClass)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        JumpActivityUtils.startActivitySafely(context, intent)
    }


    fun startActivityWithBundle(context: Context, activityClass: Class<*>?, bundle: Bundle?) {
        val intent = Intent(context, activityClass)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        JumpActivityUtils.startActivitySafely(context, intent)
    }


    fun startActivityByUri(context: Context, intentUrl: String) {
        try {
            // A malformed URI throws here and is caught below, so nothing starts.
            val intent = Intent.parseUri(intentUrl, 0)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            JumpActivityUtils.startActivitySafely(context, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
