/*
 * Provides coroutine entry points for network requests. doRequest suspends the caller while
 * RequestManager runs the request, then resumes with the callback result cast to R or throws the
 * callback's BaseError. exceptionHandler can be added to a coroutine context, so uncaught failures
 * there are logged and passed to KaLogger.reportError.
 */
package com.miui.lib_net

import app.net.callback.RequestCallback
import com.miui.lib_common.KaLogger
import com.miui.lib_net.exception.BaseError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import request.RequestSpec

/**
 * 接口请求工具类
 */
object CoroutineRxHttps {

    /**
     * Registers itself under the CoroutineExceptionHandler key, so a context holding it sends
     * uncaught exceptions to the given lambda.
     */
    class ExceptionHandlerElement(private val handler: (CoroutineContext, Throwable) -> Unit) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handler.invoke(context, exception)
        }
    }

    /**
     * 协程异常捕获器
     */
    val exceptionHandler = ExceptionHandlerElement { _, throwable ->
        if (throwable is BaseError) {
            // A BaseError logs its cusMessage, while other throwables log their message, or the
            // text exceptionHandler when that message is null.
            KaLogger.debug("Net_log =>", throwable.cusMessage)
        } else {
            KaLogger.debug("Net_log =>", throwable.message ?: "exceptionHandler")
        }

        KaLogger.reportError(
            "exceptionHandler",
            throwable.message ?: "exceptionHandler",
            throwable
        )
    }


    /**
     * 发起请求
     */
    suspend fun <R> doRequest(param: RequestSpec) = suspendCancellableCoroutine<R> {
        RequestManager.getInstance().request(param, object : RequestCallback<Any> {
            override fun onRequestError(baseError: BaseError) {
                KaLogger.warn(
                    "Net_log =>",
                    "onRequestError: ${param.tag} => \"${param.path}\" => ${baseError.cusMessage}"
                )
                it.resumeWithException(baseError)
            }

            override fun onRequestResult(o: Any) {
                // Resumes the caller with the result; the lambda logs only if the coroutine was
                // cancelled before the value arrived.
                it.resume(o as R) { err ->
                    KaLogger.debug(
                        "Net_log =>",
                        "onRequestResult: ${err.message}  tag:${param.tag}"
                    )
                }
            }
        }, null, null)
    }

}
