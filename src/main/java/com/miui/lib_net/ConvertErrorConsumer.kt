/*
 * Forwards an RxJava error to a waiting coroutine, logging the message and the request tag first.
 */
package com.miui.lib_net

import com.miui.lib_common.KaLogger
import io.reactivex.rxjava3.functions.Consumer
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import request.RequestSpec

/**
 * 异常回调
 */
class ConvertErrorConsumer<T>(private val param: RequestSpec?, private val continuation: CancellableContinuation<Any>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        KaLogger.debug(
            "Net_log =>",
            "onRequestResult: ${e.message}  tag:${param?.tag}"
        )
        // Makes the suspended caller throw e; param may be null, in which case the log reads
        // tag:null.
        continuation.resumeWithException(e)
    }
}
