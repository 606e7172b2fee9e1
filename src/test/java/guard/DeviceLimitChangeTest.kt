package guard

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.preference.CheckBoxPreference
import app.admin.CmdSuccessfullyExecutedRequest
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.lib_net.RxHttpUtils
import com.miui.xm_base.XMBaseApplication
import com.miui.xm_base.ui.DeviceLimitActivity
import com.miui.xm_base.ui.DeviceLimitFragment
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
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.time.Duration

/**
 * A parent turns on the weekend limit: the change goes to the backend, and the screen's progress
 * dialog (XMBaseApplication's ProgressDialogManager) stays up until the child's device confirms
 * it has executed the command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XMBaseApplication::class)
class DeviceLimitChangeTest {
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun changeWaitsForTheChildDeviceBehindTheProgressDialog() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceLimitActivity::class.java)
            .putExtra("extra_bundle", Bundle().apply {
                putString("uid", "parent-1")
                putString("deviceId", "dev-1")
            })
        server.setDeviceLimits("dev-1", """{"enabled":true,"weekdayLimit":{"enabled":true,"usableTime":90,"unusableTimes":[]},
            "weekendLimit":{"enabled":false,"usableTime":0,"unusableTimes":[]}}""")
        val activity = Robolectric.buildActivity(DeviceLimitActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeviceLimitFragment>().single()
        // a change is sent once the stored limits have loaded (the weekday limit shows on)
        idleUntil { fragment.findPreference<CheckBoxPreference>("weekday_switch")!!.isChecked }

        val weekendSwitch = fragment.findPreference<CheckBoxPreference>("weekend_switch")!!
        assertTrue(weekendSwitch.callChangeListener(true))
        idleUntil { server.received().any { it.method == "POST" } }

        val sent = server.received().single { it.method == "POST" }
        assertTrue(sent.body, sent.body.contains("\"endTime\":{\"enabled\":true"))
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(dialog.isShowing)

        // The child's device confirms the command as its push task does.
        RxHttpUtils.fromRequest<Any>(CmdSuccessfullyExecutedRequest().apply {
            userId = "child-1"
            deviceId = "dev-1"
            flowNum = "f-1"
        }).blockingFirst()
        idleUntil { !dialog.isShowing }

        assertFalse(dialog.isShowing)
        assertEquals(1, server.received().count { it.path == "/ward/cmd-successfully-executed" })
    }
}
