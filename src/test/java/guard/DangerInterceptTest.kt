package guard

import android.content.Intent
import android.os.Bundle
import com.miui.xm_base.ui.DangerInterceptActivity
import com.miui.xm_base.ui.DangerInterceptFragment
import danger.DangerLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.xiaomi.kidspace.start.LocalApp
import guard.GuardRig.idleUntil
import guard.GuardRig.layOut

/**
 * The danger-intercept log, opened as the adult home's tile opens it: it lists what the device
 * intercepted, newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class DangerInterceptTest {
    private val server get() = LocalApp.server

    @Test
    fun listsWhatTheDeviceIntercepted() {
        server.addInterception("dev-9", """{"type":"fraud","source":"+100","target":"Me","count":2,"call":true}""")
        server.addInterception("dev-9", """{"type":"spam","source":"+200","target":"Me","count":1,"call":false}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), DangerInterceptActivity::class.java)
            .putExtra("extra_bundle", Bundle().apply {
                putString("uid", "adult-1")
                putString("deviceId", "dev-9")
            })
        val activity = Robolectric.buildActivity(DangerInterceptActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DangerInterceptFragment>().single()
        idleUntil { fragment.viewModel.items.value?.isNotEmpty() == true }

        val asked = server.received().single { it.path == "/admin/ward/interception" }
        assertEquals("dev-9", asked.query["deviceId"])
        val rows = fragment.viewModel.items.value!!.map { it as DangerLog.DangerInfo }
        assertEquals(listOf("spam", "fraud"), rows.map { it.type })
        assertFalse(rows[0].isCall)
        assertTrue(rows[1].isCall)
        // the list draws the rows
        val list = GuardRig.list(fragment.requireView())
        idleUntil { layOut(list); list.childCount > 0 }
        assertEquals(2, list.childCount)
    }
}
