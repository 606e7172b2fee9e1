/*
 * Wraps a callback-based RequestManager request in a cold Observable, so each subscription starts
 * one request. Its single callback becomes either one item followed by completion, or an error.
 */
package com.miui.lib_net

import app.net.callback.Converter
import app.net.callback.RequestCallback
import com.miui.lib_net.exception.BaseError
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import request.RequestSpec

class ConvertObservableOnSubscribe<T>(
    private val param: RequestSpec,
    private val iConvertCallback: Converter<Any, Any>?
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        RequestManager.getInstance().request(param, object : RequestCallback<Any> {
            override fun onRequestError(baseError: BaseError) {
                // After onError the emitter is already terminated, so RxJava ignores the
                // onComplete that follows.
                emitter.onError(baseError)
                emitter.onComplete()
            }

            override fun onRequestResult(result: Any) {
                emitter.onNext(result)
                emitter.onComplete()
            }
        }, null, iConvertCallback)
    }
}
