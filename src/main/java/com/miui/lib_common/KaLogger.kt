package com.miui.lib_common

/**
 * The name most of the code logs through; the same members as [LogUtils], which does the work.
 */
object KaLogger {
    @JvmStatic
    fun debug(tag: String, content: String) = LogUtils.debug(tag, content)

    @JvmStatic
    fun error(tag: String, content: String) = LogUtils.error(tag, content)

    @JvmStatic
    fun errorWithThrowable(tag: String, content: String, throwable: Throwable) =
        LogUtils.errorWithThrowable(tag, content, throwable)

    @JvmStatic
    fun info(tag: String, content: String) = LogUtils.info(tag, content)

    @JvmStatic
    fun verbose(tag: String, content: String) = LogUtils.verbose(tag, content)

    @JvmStatic
    fun verboseWithThrowable(tag: String, content: String, throwable: Throwable) =
        LogUtils.verboseWithThrowable(tag, content, throwable)

    @JvmStatic
    fun warn(tag: String, content: String) = LogUtils.warn(tag, content)

    @JvmStatic
    fun reportError(tag: String, content: String, throwable: Throwable) =
        LogUtils.reportError(tag, content, throwable)
}
