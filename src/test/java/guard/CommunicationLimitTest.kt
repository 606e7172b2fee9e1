package guard

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.xm_base.XMBaseApplication
import com.miui.xm_base.ui.CommunicationActivity
import com.miui.xm_base.ui.CommunicationFragment
import com.tencent.mmkv.MMKV
import com.xiaomi.businesslib.app.debug.DebugManager
import miuix.preference.RadioButtonPreferenceCategory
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
 * Communication limits, opened as the home's communication tile opens them: the screen reads the
 * child device's limits, and the choice made is sent for that device when the screen is left; the
 * next visit shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XMBaseApplication::class)
class CommunicationLimitTest {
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

    private fun intent() = Intent(RuntimeEnvironment.getApplication(), CommunicationActivity::class.java)
        .putExtra("extra_bundle", Bundle().apply {
            putString("uid", "child-1")
            putString("deviceId", "dev-1")
        })

    @Test
    fun theChoiceIsSentForTheDeviceAndShownNextTime() {
        val controller = Robolectric.buildActivity(CommunicationActivity::class.java, intent()).setup()
        idleUntil { server.received().any { it.path == "/admin/communication-restriction" } }
        val read = server.received().first { it.path == "/admin/communication-restriction" }
        assertEquals("dev-1", read.query["deviceId"])
        assertEquals("child-1", read.query["userId"])

        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<CommunicationFragment>().single()
        fragment.findPreference<RadioButtonPreferenceCategory>("radio_group")!!.k(2)
        controller.pause()
        idleUntil { server.received().any { it.method == "POST" } }
        val sent = server.received().single { it.method == "POST" }
        assertTrue(sent.body, sent.body.contains("\"deviceId\":\"dev-1\""))
        assertTrue(sent.body, sent.body.contains("\"minCount\":2"))
        controller.stop().destroy()

        val again = Robolectric.buildActivity(CommunicationActivity::class.java, intent()).setup().get()
        val radio = again.supportFragmentManager.fragments.filterIsInstance<CommunicationFragment>().single()
            .findPreference<RadioButtonPreferenceCategory>("radio_group")!!
        idleUntil { radio.i() == 2 }
        assertEquals(2, radio.i())
    }
}
