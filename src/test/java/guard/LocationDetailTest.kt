package guard

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.xm_base.XMBaseApplication
import com.miui.xm_base.map.LocationDetailActivity
import com.miui.xm_base.map.LocationDetailViewModel
import com.tencent.mmkv.MMKV
import com.xiaomi.businesslib.app.debug.DebugManager
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The child's location page (no map SDK: the page's model is read), opened as the home card opens
 * it when the card has no position: the latest position the device reported is fetched, then its
 * track.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XMBaseApplication::class)
class LocationDetailTest {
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
    fun lastReportedPositionAndTrackAreShown() {
        server.reportPosition("dev-1", 39.9042, 116.4074, "Home", "2026-12-15 08:00:00")
        server.reportPosition("dev-1", 39.9950, 116.3100, "School", "2026-12-15 09:30:00")
        val bundle = Bundle()
        bundle.putString("uid", "child-1")
        bundle.putString("deviceId", "dev-1")
        bundle.putDouble("longitude", 0.0)
        bundle.putDouble("latitude", 0.0)
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationDetailActivity::class.java)
        intent.putExtra("extra_bundle", bundle)
        val activity = Robolectric.buildActivity(LocationDetailActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[LocationDetailViewModel::class.java]

        idleUntil { model.trackList.size == 2 }
        val latest = server.received().first { it.path == "/admin/location/position/latest" }
        assertEquals("dev-1", latest.query["deviceId"])
        // Latitude stays latitude: the page centres on the school, not on a swapped point.
        assertEquals(39.9950, model.getLatitude()!!, 1e-9)
        assertEquals(116.3100, model.getLongitude()!!, 1e-9)
        // The track runs oldest first.
        assertEquals(2, model.trackList.size)
        assertEquals(39.9042, model.trackList[0].mLatitude, 1e-9)
        assertEquals("School", model.trackList[1].mAddress)
    }
}
