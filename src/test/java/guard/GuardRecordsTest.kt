package guard

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.xm_base.XMBaseApplication
import com.miui.xm_base.ui.GuardedActivity
import com.miui.xm_base.ui.GuardedFragment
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
import record.GuardRecordPage.GuardRecord
import server.StandInServer
import java.time.Duration

/**
 * Guard records, opened under the activity name the application names: the newest page first,
 * then the next page appended.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XMBaseApplication::class)
class GuardRecordsTest {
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
    fun firstPageThenTheNext() {
        // 25 records of one day, a minute apart: a page holds 20.
        for (i in 0 until 25) {
            server.addGuardRecord("dev-7", """{"timestamp":${1700000000L + i * 60},"recordTime":"r$i"}""")
        }
        val app = RuntimeEnvironment.getApplication()
        val name = "com.miui.xm_base.ui.GuardedActivity"
        assertNotNull(app.packageManager.getActivityInfo(ComponentName(app, name), 0))
        val intent = Intent().setClassName(app, name)
            .putExtra("extra_bundle", Bundle().apply { putString("deviceId", "dev-7") })
        val activity = Robolectric.buildActivity(GuardedActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<GuardedFragment>().single()
        fun shown() = fragment.viewModel.items.value.orEmpty().filterIsInstance<GuardRecord>().map { it.recordTime }
        idleUntil { shown().isNotEmpty() }

        assertEquals((24 downTo 5).map { "r$it" }, shown())
        val first = server.received().single { it.path == "/ward/guard/record" }
        assertEquals("dev-7", first.query["deviceId"])
        assertEquals("1", first.query["pageNum"])

        fragment.loadMore()
        idleUntil { shown().size == 25 }
        assertEquals((24 downTo 0).map { "r$it" }, shown())
        assertEquals("2", server.received().last { it.path == "/ward/guard/record" }.query["pageNum"])
    }
}
