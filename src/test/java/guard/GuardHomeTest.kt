package guard

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.miui.greenguard.ui.MainActivity
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.xm_base.R
import com.miui.xm_base.XMBaseApplication
import com.miui.xm_base.ui.BoardActivity
import com.miui.xm_base.ui.MainSubChildFragment
import com.tencent.mmkv.MMKV
import com.xiaomi.businesslib.app.debug.DebugManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The parent's home, started as the app registers it (MainActivity): the family comes from the
 * backend, the child's page loads its device's home page, and the screen-time tile opens the
 * board for that device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XMBaseApplication::class)
class GuardHomeTest {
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
    fun childPageLoadsTheDeviceAndOpensTheBoard() {
        server.setFamily(
            """[{"userId":"parent-1","nickName":"Me","age":1,"verified":true,"vip":true},
                {"userId":"child-1","nickName":"Kid","age":0,"vip":true,
                 "devices":[{"deviceId":"dev-1","model":"Pad","deviceName":"pad","locked":true,
                             "primary":true,"enabled":false,"types":[1,2,3]}]}]"""
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()

        idleUntil { server.received().any { it.path == "/admin/home-page" } }
        assertEquals(1, server.received().count { it.path == "/admin/member" })
        val home = server.received().single { it.path == "/admin/home-page" }
        assertEquals("dev-1", home.query["deviceId"])
        assertEquals("child-1", home.query["userId"])

        var tile: View? = null
        idleUntil {
            val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<MainSubChildFragment>().singleOrNull()
            val list = page?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 5000)
            tile = list?.findViewById(R.id.tv_more)
            tile != null
        }
        assertNotNull(tile)
        tile!!.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BoardActivity::class.java.name, started.component!!.className)
        val extras = started.getBundleExtra("extra_bundle")!!
        assertEquals("child-1", extras.getString("uid"))
        assertEquals("dev-1", extras.getString("deviceId"))
    }
}
