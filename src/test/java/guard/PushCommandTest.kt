package guard

import android.app.NotificationManager
import android.content.Context
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.MMKVGlobal
import com.miui.xm_base.push.PushCommandManager
import com.tencent.mmkv.MMKV
import com.xiaomi.misettings.usagestats.ControlProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A parent's command as a push brings it: PushCommandManager parses it, each entry runs its
 * app.notify task, which hands the policy to the settings provider; a device-limit change also
 * tells the child with a notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class PushCommandTest {

    @Test
    fun commandsReachTheirTasksAndTheSettingsProvider() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        val provider = Robolectric.setupContentProvider(ControlProvider::class.java, ControlProvider.AUTHORITY)
        val push = """{"data":[
            {"header":{"cmd":["43"],"cmdnum":7,"flownum":"f-43"},"body":{"enabled":true,"weekdayLimit":{"enabled":true,"usableTime":90}}},
            {"header":{"cmd":["70"],"cmdnum":8,"flownum":"f-70"},"body":{"blackList":["a.example"]}},
            {"header":{"cmd":["99"],"cmdnum":9,"flownum":"f-99"},"body":{}}]}"""

        PushCommandManager.getInstance(app).analyzeJson(push)

        // cmd 43 and 70 have tasks; 99 has none. Each task forwards the push as it came.
        assertEquals(listOf(push, push), provider.policies())
        assertEquals(9, MMKVGlobal.getMaxCmd())
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
    }
}
