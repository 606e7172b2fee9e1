/*
 * Thin wrapper over android.util.Log that adds one prefix to every tag, so all app output can be
 * filtered together. @JvmStatic lets Java call each method as a static.
 */
package com.miui.lib_common

import android.util.Log

object LogUtils {

    /**
     * The prefix is joined to the caller's tag, so "Settings" becomes "KA_Settings".
     */
    private var tagPrefix = "KA_"
    @JvmStatic
    public fun debug(tag: String, content: String) {
        Log.d(tagPrefix + tag, content)
    }

    @JvmStatic
    public fun error(tag: String, content: String) {
        Log.e(tagPrefix + tag, content)
    }

    @JvmStatic
    public fun errorWithThrowable(tag: String, content: String, throwable: Throwable) {
        Log.e(tagPrefix + tag, content, throwable)
    }

    @JvmStatic
    public fun info(tag: String, content: String) {
        Log.i(tagPrefix + tag, content)
    }

    @JvmStatic
    public fun verbose(tag: String, content: String) {
        Log.v(tagPrefix + tag, content)
    }

    @JvmStatic
    public fun verboseWithThrowable(tag: String, content: String, throwable: Throwable) {
        // The throwable's stack trace is logged at verbose level, so it appears only when verbose
        // output is shown.
        Log.v(tagPrefix + tag, content, throwable)
    }

    @JvmStatic
    public fun warn(tag: String, content: String) {
        Log.w(tagPrefix + tag, content)
    }

    /**
     * Logs at error level with the stack trace, the same as errorWithThrowable.
     */
    @JvmStatic
    public fun reportError(tag: String, content: String, throwable: Throwable) {
        Log.e(tagPrefix + tag, content, throwable)
    }
}
