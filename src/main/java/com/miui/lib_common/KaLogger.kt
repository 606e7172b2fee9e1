package com.miui.lib_common

/**
 * The name most of the code logs through; the same members as [LogUtils2], which does the work.
 */
object KaLogger {
    @JvmStatic
    fun debug(tag: String, content: String) = LogUtils2.debug(tag, content)

    @JvmStatic
    fun error(tag: String, content: String) = LogUtils2.error(tag, content)

    @JvmStatic
    fun errorWithThrowable(tag: String, content: String, throwable: Throwable) =
        LogUtils2.errorWithThrowable(tag, content, throwable)

    @JvmStatic
    fun info(tag: String, content: String) = LogUtils2.info(tag, content)

    @JvmStatic
    fun verbose(tag: String, content: String) = LogUtils2.verbose(tag, content)

    @JvmStatic
    fun verboseWithThrowable(tag: String, content: String, throwable: Throwable) =
        LogUtils2.verboseWithThrowable(tag, content, throwable)

    @JvmStatic
    fun warn(tag: String, content: String) = LogUtils2.warn(tag, content)

    @JvmStatic
    fun reportError(tag: String, content: String, throwable: Throwable) =
        LogUtils2.reportError(tag, content, throwable)
}
