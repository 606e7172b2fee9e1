/*
 * Coroutine context element that handles each uncaught exception in two steps: it first passes the
 * exception to the shared CoroutineRxHttps handler, then calls onError with it.
 */
package com.xiaomi.kidspace.ext

import com.miui.lib_net.CoroutineRxHttps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class LaunchExceptionHandler(private val onError: (Throwable) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

        CoroutineRxHttps.exceptionHandler.handleException(context, exception)

        onError(exception)
    }
}
