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
import org.junit.Assert.assertTrue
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

    private fun texts(view: View?): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Where the child's device last reported itself shows on the child's page (a large screen's detail row). */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun theChildsPageShowsWhereTheDeviceLastWas() {
        server.setFamily(
            """[{"userId":"parent-1","nickName":"Me","age":1,"verified":true,"vip":true},
                {"userId":"child-1","nickName":"Kid","age":0,"vip":true,
                 "devices":[{"deviceId":"dev-1","model":"Pad","deviceName":"pad","locked":true,
                             "primary":true,"enabled":false,"types":[1,2,3]}]}]"""
        )
        server.reportPosition("dev-1", 39.9, 116.4, "Park Road 1", "2026-12-15 10:00:00")
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()

        var shown = emptyList<String>()
        idleUntil {
            val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<MainSubChildFragment>().singleOrNull()
            val list = page?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 5000)
            shown = texts(list)
            "Park Road 1" in shown
        }
        assertTrue(shown.toString(), "Park Road 1" in shown)
    }

    /** The board of a device lists the app use the device reported for today on its app floor. */
    @Test
    fun theBoardListsTheAppsTheDeviceReported() {
        val today = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
        server.reportUsage("dev-1", today, "com.example.paint", "Paint", 1800)
        val intent = Intent(RuntimeEnvironment.getApplication(), BoardActivity::class.java)
            .putExtra("extra_bundle", android.os.Bundle().apply {
                putString("uid", "child-1")
                putString("deviceId", "dev-1")
            })
        val activity = Robolectric.buildActivity(BoardActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        fun pages(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        // the app floor of the board's page: the apps of the shown day, by name
        idleUntil {
            shown = pages(activity.supportFragmentManager).filterIsInstance<com.miui.xm_base.ui.BoardSubFragment>()
                .flatMap { it.viewModel.items.value.orEmpty() }
                .filterIsInstance<board.BoardData.UsageBoardData>()
                .flatMap { floor -> floor.items.orEmpty().mapNotNull { it.name } }
            "Paint" in shown
        }
        assertEquals("dev-1", server.received().first { it.path == "/admin/usage-board" }.query["deviceId"])
        assertTrue(shown.toString(), "Paint" in shown)
    }
}
