/*
 * Top-level helpers run a Runnable either on the main thread, through one shared Handler bound to
 * the main Looper, or in turn on AsyncTask's process-wide serial executor. The ThreadUtils object
 * forwards to them as static methods.
 */
package com.xiaomi.library.utils

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

private val mainHandler =  Handler(Looper.getMainLooper())

private val serialExecutor = AsyncTask.SERIAL_EXECUTOR

private val threadPoolExecutor = AsyncTask.THREAD_POOL_EXECUTOR

/**
 * delayMillis comes first with a default, so Kotlin callers pass r by name, as post does; zero
 * queues r without delay.
 */
fun postDelayed(delayMillis: Long = 0, r: Runnable) {
    mainHandler.postDelayed(r, delayMillis)
}

fun post(r: Runnable) {
    postDelayed(r = r)
}

fun executeSerial(r: Runnable) {
    serialExecutor.execute(r)
}

/**
 * The functions above under the class name their callers use (ThreadUtils.post(...)).
 */
object ThreadUtils {
    @JvmStatic
    @JvmOverloads
    fun postDelayed(delayMillis: Long = 0, r: Runnable) = com.xiaomi.library.utils.postDelayed(delayMillis, r)

    @JvmStatic
    fun post(r: Runnable) = com.xiaomi.library.utils.post(r)

    @JvmStatic
    fun executeSerial(r: Runnable) = com.xiaomi.library.utils.executeSerial(r)
}
