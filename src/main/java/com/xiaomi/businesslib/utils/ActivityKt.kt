/*
 * Adds a permission request to any Activity. PermissionHelper asks for the permissions, then its
 * callback runs onGranted on success or onDenied on failure.
 */
@file:JvmName("ActivityKt")

package com.xiaomi.businesslib.utils

import android.app.Activity
import com.lanmera.andpermission.PermissionHelper
import app.task.ResultListener

fun Activity.requestPermissions(
    permissions: Array<String>, onGranted: Runnable,
    onDenied: Runnable
) {
    PermissionHelper.request(this)
        .permission(arrayOf(permissions))
        .callback(object : ResultListener {
            // Request codes and the granted or denied lists are ignored, so callers learn only
            // success or failure.
            override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
                onGranted.run()
            }

            override fun onFailed(requestCode: Int, deniedPermissions: MutableList<String>) {
                onDenied.run()
            }

        })
        .start()
}
