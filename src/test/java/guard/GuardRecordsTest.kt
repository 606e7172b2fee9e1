package guard

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.miui.xm_base.ui.GuardedActivity
import com.miui.xm_base.ui.GuardedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import record.GuardRecordPage.GuardRecord
import com.xiaomi.kidspace.start.LocalApp
import guard.GuardRig.idleUntil
import guard.GuardRig.layOut

/**
 * Guard records, opened under the activity name the application names: the newest page first,
 * then the next page appended.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class GuardRecordsTest {
    private val server get() = LocalApp.server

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
        // the list draws the rows
        val list = GuardRig.list(fragment.requireView())
        idleUntil { layOut(list); list.childCount > 0 }
        assertTrue(list.childCount > 0)
        val first = server.received().single { it.path == "/ward/guard/record" }
        assertEquals("dev-7", first.query["deviceId"])
        assertEquals("1", first.query["pageNum"])

        fragment.loadMore()
        idleUntil { shown().size == 25 }
        assertEquals((24 downTo 0).map { "r$it" }, shown())
        assertEquals("2", server.received().last { it.path == "/ward/guard/record" }.query["pageNum"])
    }
}
