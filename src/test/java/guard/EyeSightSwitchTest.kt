package guard

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.preference.CheckBoxPreference
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.xm_base.XMBaseApplication
import com.miui.xm_base.ui.EyeSightActivity
import com.miui.xm_base.ui.EyeSightFragment
import com.tencent.mmkv.MMKV
import com.xiaomi.businesslib.app.debug.DebugManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Eyesight switches, opened as the home's eyesight tile opens them: the screen reads the child
 * device's switches and a change is sent for that device (user and device ids in their own
 * fields).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XMBaseApplication::class)
class EyeSightSwitchTest {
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
    fun aChangeIsSentForTheDevice() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EyeSightActivity::class.java)
            .putExtra("extra_bundle", Bundle().apply {
                putString("uid", "child-1")
                putString("deviceId", "dev-1")
            })
        val activity = Robolectric.buildActivity(EyeSightActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EyeSightFragment>().single()
        val protectEye = fragment.findPreference<CheckBoxPreference>("protect_eye")!!
        idleUntil { server.received().any { it.path == "/admin/eyesight-protection" } }
        val read = server.received().single { it.path == "/admin/eyesight-protection" }
        assertEquals("dev-1", read.query["deviceId"])
        assertEquals("child-1", read.query["userId"])

        assertTrue(protectEye.callChangeListener(true))
        idleUntil { server.received().any { it.method == "POST" } }
        val sent = server.received().single { it.method == "POST" }
        assertTrue(sent.body, sent.body.contains("\"deviceId\":\"dev-1\""))
        assertTrue(sent.body, sent.body.contains("\"userId\":\"child-1\""))
    }

    /** A device whose switches were never set shows all four, each off (the child's defaults). */
    @Test
    fun aNewDeviceShowsItsSwitchesOff() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EyeSightActivity::class.java)
            .putExtra("extra_bundle", Bundle().apply {
                putString("uid", "child-2")
                putString("deviceId", "dev-2")
            })
        val activity = Robolectric.buildActivity(EyeSightActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EyeSightFragment>().single()
        val switches = listOf("protect_eye", "walking", "posture", "weak_light")
            .map { fragment.findPreference<CheckBoxPreference>(it)!! }
        idleUntil { switches.all { it.isVisible } }
        for (switch in switches) {
            assertTrue(switch.key, switch.isVisible)
            assertFalse(switch.key, switch.isChecked)
        }
    }
}
