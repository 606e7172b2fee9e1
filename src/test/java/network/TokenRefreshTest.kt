package network

import com.miui.lib_common.CommonApplication
import app.model.BaseHolder
import app.model.ValueHolder
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_net.RxHttpUtils
import com.tencent.mmkv.MMKV
import com.miui.lib_net.exception.BaseError
import com.miui.lib_net.interceptor.TokenInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import request.GetRequest
import server.StandInServer

/**
 * lib_net's 401 rule: the request is sent again with the refreshed serviceToken once the account
 * layer's refresher has one; with no refresh the 401 comes back as a BaseError (no endless wait).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class TokenRefreshTest {
    private lateinit var server: StandInServer

    class VipStatusRequest(private val base: String) : GetRequest() {
        override fun getBaseUrl() = base
        override fun getPath() = "/api/edu/vip/status"
        override fun getResponseClass(): Class<out BaseHolder> = ValueHolder::class.java
        override fun getHeaders() = hashMapOf("Cookie" to "serviceToken=${MMKVGlobal.cur_account_service_token}")
    }

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        server = StandInServer.start(0)
        server.requireServiceToken("fresh")
        MMKVGlobal.cur_account_service_token = "stale"
    }

    @After
    fun tearDown() {
        TokenInterceptor.refresher = null
        server.stop()
    }

    @Test
    fun unauthorizedRequestIsRetriedWithTheRefreshedToken() {
        TokenInterceptor.refresher = TokenInterceptor.TokenRefresher {
            MMKVGlobal.cur_account_service_token = "fresh"
            true
        }
        val result = RxHttpUtils.fromRequest<Any>(VipStatusRequest(server.baseUrl())).blockingFirst()
        assertNotNull(result)
        assertEquals(2, server.received().size)
        assertEquals("serviceToken=fresh", server.received()[1].header("cookie"))
    }

    @Test
    fun failedRefreshReturnsTheUnauthorizedError() {
        TokenInterceptor.refresher = TokenInterceptor.TokenRefresher { false }
        val error = runCatching {
            RxHttpUtils.fromRequest<Any>(VipStatusRequest(server.baseUrl())).blockingFirst()
        }.exceptionOrNull()?.let { it as? BaseError ?: it.cause } // blockingFirst wraps checked errors
        assertTrue(error.toString(), error is BaseError)
        assertEquals(401, (error as BaseError).code)
        assertEquals(1, server.received().size)
    }
}
