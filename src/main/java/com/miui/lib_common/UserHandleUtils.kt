package com.miui.lib_common

import android.os.Process

/**
 * The Android user the app runs as: its id (0 is the device's main user).
 */
class UserHandleUtils private constructor() {

    /** The id of the user this process belongs to (uid / 100000). */
    fun getUserId(): Int = Process.myUid() / PER_USER_RANGE

    fun isMainUser(): Boolean = getUserId() == 0

    companion object {
        private const val PER_USER_RANGE = 100000

        @JvmStatic
        val instance: UserHandleUtils by lazy { UserHandleUtils() }
    }
}
