package guard

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.xm_base.XMBaseApplication
import com.miui.xm_base.result.push.UninstallAppBodyData
import com.miui.xm_base.utils.UninstallActivity
import com.tencent.mmkv.MMKV
import com.xiaomi.businesslib.app.debug.DebugManager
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
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.time.Duration

/**
 * A parent asks to uninstall an app on the child's device: the child is asked first, and a refusal
 * goes back to the backend (DELETE /ward/application) for this device and that package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XMBaseApplication::class)
class UninstallConfirmTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        server = StandInServer.start(0)
        LocalSettingManager.netEnvStatus = "local"
        DebugManager.localServerUrl = server.baseUrl()
        MMKVGlobal.cur_deviceId = "dev-1"
    }

    @After
    fun tearDown() {
        server.stop()
        MMKVGlobal.clearData()
    }

    @Test
    fun aFailedUninstallWithoutAskingClosesTheScreen() {
        // The child allowed uninstalls without asking; the package manager cannot remove the app.
        MMKVGlobal.justUninstall = true
        val apps = UninstallAppBodyData().apply { appList = arrayListOf("com.example.game") }
        val intent = Intent(RuntimeEnvironment.getApplication(), UninstallActivity::class.java)
            .putExtra("app_name", "Kid Space").putExtra("admin_name", "Mum").putExtra("apps", apps)
        assertTrue(Robolectric.buildActivity(UninstallActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun childRefusesAndTheBackendHearsIt() {
        val apps = UninstallAppBodyData().apply { appList = arrayListOf("com.example.game") }
        val intent = Intent(RuntimeEnvironment.getApplication(), UninstallActivity::class.java)
            .putExtra("app_name", "Kid Space").putExtra("admin_name", "Mum").putExtra("apps", apps)
        Robolectric.buildActivity(UninstallActivity::class.java, intent).setup()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (server.received().any { it.path == "/ward/application" }) break
            Thread.sleep(10)
        }

        val report = server.received().single { it.path == "/ward/application" }
        assertEquals("DELETE", report.method)
        assertTrue(report.body, report.body.contains("\"deviceId\":\"dev-1\"")
                && report.body.contains("\"packageName\":\"com.example.game\"")
                && report.body.contains("\"enabled\":false"))
    }
}
