/*
 * Retries a request that came back 401 after getting a fresh service token, so that callers see
 * the retried response instead of the first 401. intercept sends the request once and passes only
 * 401 responses to tryUpdateToken. Each round there blocks the calling thread while the static
 * refresher runs, then rebuilds the request's headers with the token now in MMKVGlobal and sends
 * it again. If no refresher is set, or it reports failure, the last response goes back to the
 * caller as it is.
 */
package com.miui.lib_net.interceptor

import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.KaLogger
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_net.CoroutineRxHttps
import com.miui.lib_net.exception.BaseError
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenInterceptor : Interceptor {

    /** Gets a new serviceToken into MMKVGlobal; true when it did. Set by the account layer. */
    fun interface TokenRefresher {
        fun refresh(): Boolean
    }

    companion object {
        /** Without a refresher a 401 goes back to the caller unchanged. */
        @JvmStatic
        @Volatile
        var refresher: TokenRefresher? = null
    }

    private val logTag: String = "TokenInterceptor"

    private val unauthorizedCode = 401

    /**
     * 最大尝试次数
     */
    private val maxRetryTimes = 3

    /**
     * 自己的协程异常处理器
     */
    private val exceptionHandler = CoroutineRxHttps.ExceptionHandlerElement { _, exception ->
        if (exception is BaseError) {
            KaLogger.debug("Net_log =>", exception.cusMessage)
        } else {
            KaLogger.debug("Net_log =>", exception.message ?: "exceptionHandler")
        }
        KaLogger.reportError(logTag, "handleException: " + exception.message, exception)
    }

    /**
     * 设置 token header
     */
    private fun buildRequestWithToken(request: Request): Request {
        // Headers are first removed and then added back one by one so their order is kept while
        // token values are swapped.
        val builder = request.newBuilder()
        builder.method(request.method, request.body)
        request.headers.names().forEach {
            builder.removeHeader(it)
        }
        val oldHeaders = request.headers
        for (i in 0 until oldHeaders.size) {
            val key = oldHeaders.name(i)
            val value = oldHeaders.value(i)
            // Any header whose value mentions serviceToken gets its whole value replaced by a
            // single serviceToken pair, so other cookie pairs in that header are not carried over.
            if (value.contains("serviceToken")) {
                val newUserCookie = "serviceToken=${MMKVGlobal.cur_account_service_token}"
                builder.addHeader(key, newUserCookie)
            } else {
                builder.addHeader(key, value)
            }
        }
        return builder.build()
    }

    /**
     * 请求新的 token
     */
    private suspend fun requestTokenRefresh(): Boolean {
        // Yields false when no refresher is installed, which makes tryUpdateToken return the
        // original 401.
        return refresher?.refresh() ?: false
    }

    /**
     * 尝试刷新请求token并再次发起请求
     */
    private fun tryUpdateToken(
        request: Request,
        response: Response,
        chain: Interceptor.Chain,
    ): Response {
        // responseClosed records the gap between closing the old response and getting the new one;
        // if proceed throws in that gap there is no open response to return, so the exception is
        // rethrown.
        var responseTmp = response
        var bContinue = true
        var bGettingToken = false
        var retryCount = 0
        var responseClosed = false
        // 每轮在当前线程换取 token，再按结果决定是否继续
        while (bContinue) {
            if (retryCount < maxRetryTimes && !bGettingToken) {
                KaLogger.debug(logTag, "intercept: 401 ============> begin ")
                try {
                    bGettingToken = true
                    // 在当前线程等待换取最新的 token
                    runBlocking {
                        //再次换取成功,重新配置并再次发起请求
                        val newToken = requestTokenRefresh()
                        KaLogger.debug(logTag, "intercept: refreshAuthToken result: $newToken")
                        if (newToken) {
                            KaLogger.debug(logTag, "intercept: chain.proceed again!!")
                            val newRequest = buildRequestWithToken(request)
                            if (DeviceUtils.isGreenguardOpenP1()) {
                                KaLogger.debug(logTag, "intercept new Request.headers: ${newRequest.headers}")
                            }
                            // runBlocking keeps the refresh on the calling thread, so the loop
                            // reads these variables after the round has ended.
                            responseTmp.close()
                            responseClosed = true
                            responseTmp = chain.proceed(newRequest)
                            responseClosed = false
                            if (DeviceUtils.isGreenguardOpenP1()) {
                                KaLogger.debug(logTag, "intercept responseTmp: $responseTmp")
                            }
                            if (responseTmp.code != unauthorizedCode) {
                                bContinue = false
                                return@runBlocking
                            }
                            // Clearing bGettingToken and bumping retryCount lets the next loop
                            // pass start another round; with retryCount at 3 the else branch ends
                            // the loop.
                            bGettingToken = false
                            retryCount++
                            if (retryCount == maxRetryTimes) {
                                KaLogger.debug(logTag, "refreshTokenAndTry: try $retryCount times，fail logout exit app")
                            }
                        } else {
                            bContinue = false
                        }
                    }
                } catch (e: Exception) {
                    KaLogger.reportError(logTag, "tryUpdateToken: " + e.message, e)
                    if (responseClosed) throw e
                    bContinue = false
                }
            } else if (retryCount >= maxRetryTimes || responseTmp.code != unauthorizedCode) {
                KaLogger.debug(logTag, "tryUpdateToken: try full times break ")
                bContinue = false
            }
        }
        return responseTmp
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (DeviceUtils.isGreenguardOpenP1()) {
            KaLogger.debug(logTag, "token_intercept: begin  $request")
        }
        val response = chain.proceed(request)
        if (DeviceUtils.isGreenguardOpenP1()) {
            KaLogger.debug(logTag, "token_intercept: chain.proceed end  $request")
        }
        // Anything other than 401, including other error codes, is returned without a token
        // refresh.
        if (response.code != unauthorizedCode) {
            return response
        }
        return tryUpdateToken(request, response, chain)
    }
}
