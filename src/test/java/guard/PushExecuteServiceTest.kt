package guard

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import app.admin.DeviceUsageRestrictionsRequest
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_net.RxHttpUtils
import com.miui.xm_base.R
import com.miui.xm_base.map.LocationDetailActivity
import com.miui.xm_base.push.PushCommandManager
import com.miui.xm_base.result.data.DeviceLimitInfo
import com.miui.xm_base.services.RemoteCallService
import com.miui.xm_base.utils.PushResultActivity
import com.xiaomi.misettings.usagestats.ControlProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import com.xiaomi.kidspace.start.LocalApp
import guard.GuardRig.childSignsIn
import guard.GuardRig.idleUntil
import guard.GuardRig.push

/**
 * The child's device gets a push: the push service is started with the intent the push brings
 * (extras msg and action 1 = execute). cmd -1 pulls the pending commands from the backend, cmd 0
 * asks about a family change, any other cmd runs its app.notify task, which hands the policy to
 * the settings app's provider and confirms the command to the backend, naming the device and the
 * account its sign-in stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class PushExecuteServiceTest {
    private val server get() = LocalApp.server
    private lateinit var provider: ControlProvider
    private lateinit var account: String
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The child's device (Android id dev-1) is signed in.
        account = childSignsIn("dev-1")
        provider = Robolectric.setupContentProvider(ControlProvider::class.java, ControlProvider.AUTHORITY)
        forgetCommandManager()
    }

    /** PushCommandManager keeps the first context it was given; each test has its own application. */
    private fun forgetCommandManager() {
        PushCommandManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        MMKVGlobal.clearData()
        forgetCommandManager()
    }

    @Test
    fun commandRunsItsTaskTheProviderGetsThePolicyAndTheBackendTheAck() {
        val msg = """{"header":{"cmd":["70"]},"body":{},"data":[
            {"header":{"cmd":["70"],"cmdnum":5,"flownum":"flow-70"},"body":{"blackList":["a.example"]}}]}"""

        push(msg)
        idleUntil { server.received().any { it.path == "/ward/cmd-successfully-executed" } }

        assertEquals(listOf(msg), provider.policies())
        val ack = server.received().single { it.path == "/ward/cmd-successfully-executed" }
        assertEquals("PUT", ack.method)
        assertTrue(ack.body, ack.body.contains("\"flowNum\":\"flow-70\"") && ack.body.contains("\"deviceId\":\"dev-1\"")
                && ack.body.contains("\"userId\":\"$account\""))
        assertEquals(5, MMKVGlobal.getMaxCmd())
    }

    @Test
    fun pullFetchesTheCommandsAParentSent() {
        // The parent turns on the weekday limit for dev-1; the backend keeps it as command 1.
        RxHttpUtils.fromRequest<Any>(DeviceUsageRestrictionsRequest().apply {
            userId = "parent-1"
            deviceId = "dev-1"
            startTime = DeviceLimitInfo.Limit().apply { setEnabled(true); setTime(1, 30) }
        }).blockingFirst()

        push("""{"header":{"cmd":["-1"]},"body":{}}""")
        idleUntil { server.received().any { it.path == "/ward/cmd-successfully-executed" } }

        val pull = server.received().single { it.path == "/ward/flow-cmd" }
        assertEquals("dev-1", pull.query["userId"])
        val policy = provider.policies().single()
        assertTrue(policy, policy.contains("\"flownum\":\"dev-1-1\"") && policy.contains("\"usableTime\":90"))
        val ack = server.received().single { it.path == "/ward/cmd-successfully-executed" }
        assertTrue(ack.body, ack.body.contains("\"flowNum\":\"dev-1-1\""))
        assertEquals(1, MMKVGlobal.getMaxCmd())
    }

    @Test
    fun familyUpdateAsksOnTheScreenInFront() {
        Robolectric.buildActivity(Activity::class.java).setup()
        val now = System.currentTimeMillis()

        push("""{"header":{"cmd":["0"]},"body":{"alert":"updateFamily:parent-1:family-1:$now"}}""")
        val update = shadowOf(app).nextStartedService
        assertEquals(RemoteCallService::class.java.name, update.component!!.className)
        Robolectric.buildService(RemoteCallService::class.java, update).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.family_change_title), shadowOf(dialog).title.toString())
        assertEquals("parent-1:family-1", MMKVGlobal.lastFamilyInfo)
        dialog.dismiss()

        // The same push again more than a minute later is stale: no second update.
        push("""{"header":{"cmd":["0"]},"body":{"alert":"updateFamily:parent-1:family-2:${now - 61_000}"}}""")
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun guardPermissionApplicationAsksTheChildAndSendsTheAnswer() {
        val body = """{"userId":"parent-1","nickName":"Mum","appName":"Kid Space","permissionIds":[1,3]}"""
        push("""{"header":{"cmd":["62"]},"body":{},"data":[{"header":{"cmd":["62"],"cmdnum":6,"flownum":"f-62"},"body":$body}]}""")

        // Outside kid mode the task opens the consent screen at once (and posts a notification).
        val consent = shadowOf(app).nextStartedActivity
        assertEquals(PushResultActivity::class.java.name, consent.component!!.className)
        Robolectric.buildActivity(PushResultActivity::class.java, consent).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { server.received().any { it.path == "/ward/guard-permission" } }

        val answer = server.received().single { it.path == "/ward/guard-permission" }
        assertEquals("POST", answer.method)
        assertTrue(answer.body, answer.body.contains("\"permissions\":[1,3]") && answer.body.contains("\"deviceId\":\"dev-1\""))
        // Then the privacy statement comes up.
        idleUntil { ShadowDialog.getLatestDialog() !== dialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun everyCommandReachesItsTaskWithTheBodyTypeItExpects() {
        val bodies = linkedMapOf(
            "2" to """{"content":"home","target":"parent-1"}""", "24" to """{"content":"fence-1"}""",
            "41" to "{}", "42" to "{}", "43" to """{"enabled":false}""", "44" to """{"content":"fence-2"}""",
            "51" to "{}", "52" to "{}", "54" to "{}", "64" to """{"apps":[]}""", "70" to "{}", "72" to "{}", "74" to "{}")
        val entries = bodies.entries.mapIndexed { i, (cmd, body) ->
            """{"header":{"cmd":["$cmd"],"cmdnum":${i + 1},"flownum":"f-$cmd"},"body":$body}"""
        }
        push("""{"header":{"cmd":["1"]},"body":{},"data":[${entries.joinToString(",")}]}""")
        idleUntil { server.received().count { it.path == "/ward/cmd-successfully-executed" } == bodies.size }

        // Each task confirms its command; the policies go to the settings app, the location and
        // fence commands do not.
        val acked = server.received().filter { it.path == "/ward/cmd-successfully-executed" }
            .map { Regex("\"flowNum\":\"f-(\\d+)\"").find(it.body)!!.groupValues[1] }
        assertEquals(bodies.keys, acked.toSet())
        assertEquals(10, provider.policies().size)
    }

    @Test
    fun tappingALocateNotificationOpensTheLocationScreen() {
        // action 3: the push's notification was tapped.
        push("""{"header":{"cmd":["0"]},"body":{"alert":"locate:parent-1:dev-1:x:y:z:116.3:39.9"}}""", action = 3)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LocationDetailActivity::class.java.name, opened.component!!.className)
        val extras = opened.getBundleExtra("extra_bundle")!!
        assertEquals("dev-1", extras.getString("deviceId"))
        assertEquals(116.3, extras.getDouble("longitude"), 0.0)
    }
}
