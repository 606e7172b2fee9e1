/*
 * Resumes a waiting coroutine with each RxJava success item.
 */
package com.miui.lib_net

import com.miui.lib_common.KaLogger
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.CancellableContinuation
import request.RequestSpec

/**
 * 请求成功回调
 */
class ConvertSuccessConsumer<T>(private val param: RequestSpec?, private val continuation: CancellableContinuation<Any>) :
    Consumer<Any> {
    override fun accept(o: Any) {
        // The lambda runs only if the coroutine is cancelled before the item reaches it, and logs
        // the cause with the request tag.
        continuation.resume(o) { err ->
            KaLogger.debug(
                "Net_log =>",
                "onRequestResult: ${err.message}  tag:${param?.tag}"
            )
        }

    }
}
