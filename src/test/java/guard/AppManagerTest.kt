package guard

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.admin.FlowCmdRequest
import app.api.response.RawListResponse
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.lib_net.RxHttpUtils
import com.miui.xm_base.XMBaseApplication
import com.miui.xm_base.ui.AppManagerActivity
import com.miui.xm_base.ui.AppManagerFragment
import com.tencent.mmkv.MMKV
import com.xiaomi.businesslib.app.debug.DebugManager
import model.AppItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import java.time.Duration

/**
 * The app manager, opened as the home's app tile opens it: it lists the apps the child's device
 * reported, and a remote uninstall goes to the backend for that device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XMBaseApplication::class)
class AppManagerTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        server = StandInServer.start(0)
        LocalSettingManager.netEnvStatus = "local"
        DebugManager.localServerUrl = server.baseUrl()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun listsTheDevicesAppsAndAsksForAnUninstall() {
        server.setInstalledApps("dev-1", """[
            {"packageName":"com.example.game","appName":"Game","versionName":"1.0","versionCode":1}]""")
        val intent = Intent(RuntimeEnvironment.getApplication(), AppManagerActivity::class.java)
            .putExtra("extra_bundle", Bundle().apply {
                putString("uid", "child-1")
                putString("deviceId", "dev-1")
            })
        val activity = Robolectric.buildActivity(AppManagerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AppManagerFragment>().single()
        idleUntil { fragment.viewModel.items.value?.isNotEmpty() == true }
        val app = fragment.viewModel.items.value!!.single() as AppItem
        assertEquals("com.example.game", app.packageName)

        fragment.viewModel.remoteInstall(app, "child-1", "dev-1", activity)
        idleUntil { server.uninstallAsked("dev-1").isNotEmpty() }
        assertEquals(listOf("com.example.game"), server.uninstallAsked("dev-1"))

        // the child's device, pulling what its push brings, gets the uninstall (cmd 17) for the app
        MMKVGlobal.cur_deviceId = "dev-1"
        val pulled = RxHttpUtils.fromRequest<RawListResponse>(FlowCmdRequest()).blockingFirst()
        val cmd = com.google.gson.Gson().toJson(pulled.value)
        assertTrue(cmd, cmd.contains("\"17\"") && cmd.contains("com.example.game"))
    }
}
