package guard

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.preference.CheckBoxPreference
import com.miui.xm_base.R
import com.miui.xm_base.old.activity.AppAndCategoryActivity
import com.miui.xm_base.ui.DeviceLimitActivity
import com.miui.xm_base.ui.DeviceLimitFragment
import com.xiaomi.kidspace.start.LocalApp
import miuix.preference.TextPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The parent's device-limit screen (reached from the screen-time board): it opens for the child
 * device named in its extra bundle and shows the limits the backend holds for that device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class DeviceLimitScreenTest {
    private val server get() = LocalApp.server

    @Test
    fun showsTheLimitsTheBackendHoldsForTheDevice() {
        server.setDeviceLimits(
            "dev-1",
            """{"enabled":true,"weekdayLimit":{"enabled":true,"usableTime":90,"unusableTimes":[]},
                "weekendLimit":{"enabled":false,"usableTime":0,"unusableTimes":[]}}"""
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceLimitActivity::class.java)
            .putExtra("extra_bundle", Bundle().apply {
                putString("uid", "parent-1")
                putString("deviceId", "dev-1")
            })
        val activity = Robolectric.buildActivity(DeviceLimitActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeviceLimitFragment>().single()

        val weekdaySwitch = fragment.findPreference<CheckBoxPreference>("weekday_switch")!!
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (weekdaySwitch.isChecked) break
            Thread.sleep(20)
        }

        val asked = server.received().single { it.path == "/admin/device/usage-restrictions" }
        assertEquals("dev-1", asked.query["deviceId"])
        assertTrue(weekdaySwitch.isChecked)
        assertFalse(fragment.findPreference<CheckBoxPreference>("weekend_switch")!!.isChecked)
        assertEquals("1 hour 30 minutes", fragment.findPreference<TextPreference>("weekday_usable_time")!!.text.toString())
    }

    @Test
    fun theAppAndCategoryLimitsOpenAndAskForTheDevicesUse() {
        server.setInstalledApps("dev-1", """[{"packageName":"com.example.game","appName":"Game","category":"game","versionName":"1.0","versionCode":1},
            {"packageName":"com.example.paint","appName":"Paint","versionName":"2.0","versionCode":2}]""")
        val day = java.util.Calendar.getInstance().apply { clear(); set(2026, 11, 15) }.timeInMillis
        server.reportUsage("dev-1", day, "com.example.game", "Game", 600)
        server.reportUsage("dev-1", day, "com.example.paint", "Paint", 3600)
        // As the board's app-limit row opens it: the board's arguments, date type and key date.
        val intent = Intent(RuntimeEnvironment.getApplication(), AppAndCategoryActivity::class.java)
            .putExtra("extra_bundle", Bundle().apply {
                putString("uid", "child-1")
                putString("deviceId", "dev-1")
            })
            .putExtra("date_type", 0)
            .putExtra("key_date", 20261215)
        val activity = Robolectric.buildActivity(AppAndCategoryActivity::class.java, intent).setup().get()
        GuardRig.idleUntil { server.received().any { it.path == "/admin/application/use-time" } }

        val asked = server.received().first { it.path == "/admin/application/use-time" }
        assertEquals("dev-1", asked.query["deviceId"])
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        assertNotNull(list!!.layoutManager)
        GuardRig.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        GuardRig.layOut(list)
        // The day's apps, most used first.
        assertEquals(listOf("Paint", "Game"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_name)!!.text.toString() })

        // The category tab: the apps' categories by name (Paint reports none: "Others"), most used first.
        activity.viewPager.currentItem = 1
        val categories = activity.supportFragmentManager.fragments
            .filterIsInstance<com.miui.xm_base.old.fragment.AppRestrictionSubFragment>().single { it.pageType == 1 }
            .requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)!!
        GuardRig.idleUntil { (categories.adapter?.itemCount ?: 0) > 0 }
        GuardRig.layOut(categories)
        assertEquals(listOf("Others", "Games"), (0 until categories.childCount).map {
            categories.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_name)!!.text.toString() })
    }

    /** The limits fail to load and the weekend limit is turned on: the weekday limit the backend holds is not sent over with a default. */
    @Test
    fun aChangeAfterAFailedLoadDoesNotSendDefaults() {
        server.setDeviceLimits("dev-1", """{"enabled":true,"weekdayLimit":{"enabled":true,"usableTime":90,"unusableTimes":[]},
            "weekendLimit":{"enabled":false,"usableTime":0,"unusableTimes":[]}}""")
        server.failNext("/admin/device/usage-restrictions", 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceLimitActivity::class.java)
            .putExtra("extra_bundle", Bundle().apply { putString("uid", "parent-1"); putString("deviceId", "dev-1") })
        val fragment = Robolectric.buildActivity(DeviceLimitActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<DeviceLimitFragment>().single()
        GuardRig.idleUntil { server.received().any { it.path == "/admin/device/usage-restrictions" } }
        fragment.findPreference<CheckBoxPreference>("weekend_switch")!!.callChangeListener(true)
        GuardRig.idleUntil { server.received().any { it.method == "POST" } }
        val sent = server.received().filter { it.method == "POST" }.map { it.body }
        assertTrue(sent.toString(), sent.all { it.contains("\"startTime\":{\"enabled\":true") })
    }
}
