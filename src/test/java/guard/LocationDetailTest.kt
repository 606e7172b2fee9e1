package guard

import androidx.lifecycle.ViewModelProvider
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.miui.xm_base.custom.SubFenceView
import com.miui.xm_base.R
import com.miui.xm_base.map.LocationDetailActivity
import com.miui.xm_base.map.LocationDetailViewModel
import com.xiaomi.kidspace.start.LocalApp
import com.xiaomi.kidspace.start.Screens
import guard.GuardRig.childSignsIn
import guard.GuardRig.familyHome
import guard.GuardRig.findFirst
import guard.GuardRig.idleUntil
import guard.GuardRig.layOut
import guard.GuardRig.push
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

/**
 * The child's location page (no map SDK: place, time and track are written out), opened from the
 * family home's location card with the position the device reported last, then its track; the
 * page's trail button lists the track. A fence added on the page is posted and shown; its card
 * edits and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class LocationDetailTest {
    private val server get() = LocalApp.server

    @Before
    fun family() {
        server.setFamily("""[{"userId":"parent-1","age":1,"verified":true,"vip":true},
            {"userId":"child-1","age":0,"vip":true,"devices":[{"deviceId":"dev-1","model":"Pad","locked":true,"primary":true,"types":[1,2,3]}]}]""")
        server.reportPosition("dev-1", 39.9042, 116.4074, "Home", "2026-12-15 08:00:00")
        server.reportPosition("dev-1", 39.9950, 116.3100, "School", "2026-12-15 09:30:00")
    }

    /** The intent the family home's location card starts. */
    private fun fromHomeCard(): Intent {
        val home = familyHome()
        var card: View? = null
        idleUntil {
            layOut(home.window.decorView)
            card = home.window.decorView.findViewById(R.id.v_detail)
            card != null
        }
        card!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(LocationDetailActivity::class.java.name, opened.component!!.className)
        return opened
    }

    /** The location page, once it has the device's position and track. */
    private fun open(intent: Intent): Pair<LocationDetailActivity, LocationDetailViewModel> {
        val activity = Robolectric.buildActivity(LocationDetailActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[LocationDetailViewModel::class.java]
        idleUntil { model.trackList.size == 2 && model.updateLocationValid.value == true }
        return activity to model
    }

    private fun texts(activity: LocationDetailActivity) = Screens.texts(activity.window.decorView)

    @Test
    fun lastReportedPositionAndTrackAreShown() {
        val (activity, model) = open(fromHomeCard())
        // Latitude stays latitude: the page centres on the school, not on a swapped point.
        assertEquals(39.9950, model.getLatitude()!!, 1e-9)
        assertEquals(116.3100, model.getLongitude()!!, 1e-9)
        assertEquals("School", activity.findViewById<TextView>(R.id.location_title)!!.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.location_summary)!!.text.startsWith("Updated "))

        // A refresh reads the track again, in place of the one shown.
        val first = model.trackList.toList()
        activity.findViewById<View>(R.id.iv_refresh)!!.performClick()
        idleUntil { model.trackList.any { point -> first.none { it === point } } }
        activity.findViewById<View>(R.id.iv_trail)!!.performClick()
        idleUntil { true }
        // The track runs oldest first, one row a point.
        val track = activity.findViewById<TextView>(R.id.tv_trail)!!
        assertEquals(View.VISIBLE, track.visibility)
        assertEquals(track.text.toString(), 2, track.text.lines().size)
        assertTrue(track.text.toString(), Regex("(?s)12-15 08:00 +Home +Stayed .*\n12-15 09:30 +School +Stayed .*").matches(track.text))
    }

    /** Adds a fence from the page's add button, as saved with the add panel's defaults. */
    private fun addFence(activity: LocationDetailActivity) {
        activity.findViewById<View>(R.id.tv_add_fence)!!.performClick()
        idleUntil { activity.findViewById<View>(R.id.add_fence_view)!!.isShown }
        activity.findViewById<View>(R.id.tv_save_config)!!.performClick()
        idleUntil { !activity.findViewById<View>(R.id.add_fence_view)!!.isShown }
    }

    /** The page opened again, its fence button pressed once it has read the fences back. */
    private fun reopen(intent: Intent, fences: Int): LocationDetailActivity {
        val (again, model) = open(intent)
        idleUntil { model.fenceList.size == fences }
        again.findViewById<View>(R.id.iv_fence)!!.performClick()
        idleUntil { again.findViewById<View>(R.id.fence_view_group)!!.isShown }
        return again
    }

    /** The fence card in sight. */
    private fun card(activity: LocationDetailActivity) =
        findFirst(activity.window.decorView) { it is SubFenceView && it.isShown } as SubFenceView

    @Test
    fun theAddPanelCanSaveAgainOnceAFenceIsSaved() {
        val (activity, _) = open(fromHomeCard())
        addFence(activity)
        assertTrue(activity.findViewById<View>(R.id.tv_save_config)!!.isEnabled)
    }

    @Test
    fun addedFenceIsPostedAndShown() {
        val intent = fromHomeCard()
        val (activity, _) = open(intent)
        addFence(activity)
        assertFalse(activity.findViewById<View>(R.id.add_fence_view)!!.isShown)
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Fence 1", "500 metres")))

        // Opened again, the page reads the fence back; its fence button shows it.
        activity.finish()
        val again = reopen(intent, 1)
        assertTrue(texts(again).toString(), texts(again).containsAll(listOf("Fence 1", "500 metres")))
    }

    @Test
    fun fenceEditedOnItsCardIsSaved() {
        val intent = fromHomeCard()
        val (activity, _) = open(intent)
        addFence(activity)
        // The card's radius row offers the radii: 1000 metres, then Save.
        card(activity).findViewById<View>(R.id.tv_radius_value)!!.performClick()
        val radii = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        radii.performItemClick(radii, 1, 1L)
        card(activity).findViewById<View>(R.id.tv_save)!!.performClick()
        idleUntil { server.received().any { it.method == "PUT" } }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Fence 1", "1000 metres")))

        activity.finish()
        val again = reopen(intent, 1)
        assertTrue(texts(again).toString(), texts(again).containsAll(listOf("Fence 1", "1000 metres")))
    }

    @Test
    fun fenceDeletedOnItsCardIsGoneAndTheChildToldOfIt() {
        val intent = fromHomeCard()
        val (activity, model) = open(intent)
        addFence(activity)
        card(activity).findViewById<View>(R.id.tv_delete)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { model.fenceList.isEmpty() }
        assertFalse(texts(activity).toString(), texts(activity).contains("Fence 1"))
        assertTrue(activity.findViewById<View>(R.id.tv_add_fence)!!.isShown)
        activity.finish()
        assertFalse(texts(reopen(intent, 0)).contains("Fence 1"))

        // The child's device pulls the add (cmd 44) and the delete (cmd 24) and confirms both.
        childSignsIn("dev-1")
        push("""{"header":{"cmd":["-1"]},"body":{}}""")
        val acks = { server.received().filter { it.path == "/ward/cmd-successfully-executed" }.map { it.body } }
        idleUntil { acks().size == 2 }
        assertTrue(acks().toString(), acks()[0].contains("\"flowNum\":\"dev-1-1\"") && acks()[1].contains("\"flowNum\":\"dev-1-2\""))
    }
}
