package network

import com.miui.lib_common.CommonApplication
import com.miui.lib_common.setting.LocalSettingManager
import com.tencent.mmkv.MMKV
import com.xiaomi.businesslib.app.debug.DebugManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import request.GetRequest

/** The "local" environment points the backend clients at the stand-in server; others keep their hosts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class LocalEnvironmentTest {
    private val spec = object : GetRequest() {
        override fun getPath() = "/api/edu/menu"
        override fun getResponseClass() = null
    }

    @Test
    fun localEnvironmentSwitchesEveryBaseUrl() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        LocalSettingManager.netEnvStatus = "formal"
        assertEquals("https://api.service.example", spec.baseUrl)
        assertEquals("https://backend.example/", DebugManager.getNetUrl2("http://backend.example/"))

        LocalSettingManager.netEnvStatus = "local"
        assertEquals(DebugManager.localServerUrl, spec.baseUrl)
        assertEquals(DebugManager.localServerUrl, DebugManager.getNetUrl2("http://backend.example/"))
        assertEquals(DebugManager.localServerUrl + "sts", DebugManager.getSTSUrl("https://sts.example/sts"))
    }
}
