package network

import android.app.Application
import app.api.SettingsApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.StandInServer

/**
 * A service method marked baseUrlAlias:user_kid_space goes to the host ApiHostConfig holds for
 * that alias, whatever the client's own base URL, and the alias header stays on this side.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiHostAliasTest {

    @Test
    fun aliasedSettingsCallReachesItsHost() {
        val server = StandInServer.start(0)
        try {
            ApiHostConfig.init(RuntimeEnvironment.getApplication(), null, null, null, server.baseUrl())
            val api = Retrofit.Builder().baseUrl("http://unused.invalid/")
                .client(OkHttpClient.Builder().addInterceptor(CommonInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(SettingsApi::class.java)

            val settings = runBlocking { api.requestSetting() }!!

            assertEquals(200, settings.code)
            assertEquals(120, settings.data.settingSyncIntervalSec)
            assertEquals("/api/edu/settings", server.received()[0].path)
            assertNull(server.received()[0].header("baseUrlAlias"))
        } finally {
            server.stop()
        }
    }
}
