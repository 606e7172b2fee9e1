package guard

import android.content.Intent
import android.os.Bundle
import miuix.preference.DropDownPreference
import androidx.preference.Preference
import com.miui.xm_base.push.CmdUtils
import com.xiaomi.misettings.usagestats.ControlProvider
import com.miui.xm_base.ui.VisitLimitActivity
import com.miui.xm_base.ui.VisitLimitFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import com.miui.xm_base.R
import com.miui.xm_base.ui.InputWebSitListActivity
import com.miui.xm_base.ui.InputWebSitListFragment
import com.xiaomi.kidspace.start.LocalApp
import guard.GuardRig.idleUntil
import guard.GuardRig.layOut
import org.robolectric.shadows.ShadowDialog

/**
 * Visit limits, opened as the home's visit-limit tile opens them: only the limits whose apps on
 * the child's device are new enough can be set (here the app store; the browser is too old and
 * the video and music apps are missing).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class VisitLimitTest {
    private val server get() = LocalApp.server

    private lateinit var visitPage: org.robolectric.android.controller.ActivityController<VisitLimitActivity>

    /** The visit-limit page of child-1's dev-1, as the home's visit-limit tile opens it. */
    private fun openForDev1(): VisitLimitFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), VisitLimitActivity::class.java)
            .putExtra("extra_bundle", Bundle().apply {
                putString("uid", "child-1")
                putString("deviceId", "dev-1")
            })
            .putExtra("startFromSelf", true)
        visitPage = Robolectric.buildActivity(VisitLimitActivity::class.java, intent).setup()
        return visitPage.get().supportFragmentManager.fragments.filterIsInstance<VisitLimitFragment>().single()
    }

    @Test
    fun onlyLimitsWhoseAppsAreNewEnoughCanBeSet() {
        server.setInstalledApps("dev-1", """[
            {"packageName":"com.xiaomi.market","versionName":"4.5","versionCode":40005090},
            {"packageName":"com.android.browser","versionName":"1.0","versionCode":100}]""")
        val fragment = openForDev1()
        val appLimit = fragment.findPreference<DropDownPreference>("app_download_limit")!!
        idleUntil { server.received().count { it.path == "/admin/access-restriction" } == 1 && appLimit.isEnabled }
        assertEquals("GET", server.received().single { it.path == "/admin/access-restriction" }.method)

        assertTrue(appLimit.isEnabled)
        assertFalse(fragment.findPreference<Preference>("browser_limit")!!.isEnabled)
        assertFalse(fragment.findPreference<Preference>("content_visit_limit")!!.isEnabled)

        val asked = server.received().single { it.path == "/admin/application-version" }
        assertEquals("GET", asked.method)
        assertEquals("dev-1", asked.query["deviceId"])

        // A change is sent (POST, with its body) to the server: the first entry is server value 2.
        assertTrue(appLimit.callChangeListener(appLimit.entryValues[0].toString()))
        idleUntil { server.received().any { it.path == "/admin/access-restriction" && it.method == "POST" } }
        val change = server.received().single { it.path == "/admin/access-restriction" && it.method == "POST" }
        assertTrue(change.body, change.body.contains("\"dailyLimit\":2") && change.body.contains("\"deviceId\":\"dev-1\""))
    }

    /**
     * The change reaches the child's device: its pull of the pending commands (cmd 70) hands the
     * policy to the settings provider.
     */
    @Test
    fun aChangeReachesTheChildsDevice() {
        server.setInstalledApps("dev-1", """[{"packageName":"com.xiaomi.market","versionName":"4.5","versionCode":40005090}]""")
        val fragment = openForDev1()
        val appLimit = fragment.findPreference<DropDownPreference>("app_download_limit")!!
        idleUntil { appLimit.isEnabled }
        assertTrue(appLimit.callChangeListener(appLimit.entryValues[0].toString()))
        idleUntil { server.received().any { it.path == "/admin/access-restriction" && it.method == "POST" } }

        // the child's device (its own id stored) pulls what its push would bring
        val provider = Robolectric.setupContentProvider(ControlProvider::class.java, ControlProvider.AUTHORITY)
        GuardRig.childSignsIn("dev-1")
        CmdUtils.readyToPull()
        idleUntil { provider.policies().isNotEmpty() }
        val policy = provider.policies().single()
        assertTrue(policy, policy.contains("\"70\"") && policy.contains("\"dailyLimit\":2"))
    }

    /** In blocked-list mode, a site added on the blocked-websites row's list is posted as the blocked list back on the page. */
    @Test
    fun aSiteAddedToTheBlockedListIsPostedAsBlocked() {
        val fragment = openForDev1()
        idleUntil { fragment.findPreference<Preference>("radio_group")!!.isVisible }
        fragment.findPreference<Preference>("browser_black_list")!!.performClick()
        assertFalse(fragment.findPreference<Preference>("sub_site_white_list")!!.isVisible)
        fragment.findPreference<Preference>("sub_site_black_list")!!.performClick()
        val activity = Robolectric.buildActivity(InputWebSitListActivity::class.java, shadowOf(visitPage.get()).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<InputWebSitListFragment>().single()

        GuardRig.find<Button>(page.requireView()).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.add_website), shadowOf(dialog).title.toString())
        dialog.findViewById<EditText>(R.id.dialog_input_area1)!!.setText("Games")
        dialog.findViewById<EditText>(R.id.dialog_input_area2)!!.setText("games.example")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val list = GuardRig.list(page.requireView())
        idleUntil { layOut(list); list.childCount > 0 }
        assertEquals(1, list.childCount)
        assertEquals("https://games.example", VisitLimitFragment.savedList!!.single().url)

        activity.finish()
        visitPage.pause().resume()
        val posted = { server.received().lastOrNull { it.method == "POST" && it.body.contains("games.example") }?.body }
        idleUntil { posted() != null }
        val state = com.google.gson.JsonParser.parseString(posted()).asJsonObject.getAsJsonObject("state")
        assertEquals("https://games.example", state.getAsJsonObject("exceptions").getAsJsonArray("websites")[0].asJsonObject["url"].asString)
        assertEquals(0, state.getAsJsonObject("rules")["mode"].asInt)
    }

    /** A site added to the blocked list, then the allowed-list mode chosen and the page left and shown again: the allowed list is not sent with that site. */
    @Test
    fun aListEditedEarlierIsNotCopiedIntoTheOtherList() {
        val fragment = openForDev1()
        idleUntil { fragment.findPreference<Preference>("radio_group")!!.isVisible }
        fragment.findPreference<Preference>("browser_black_list")!!.performClick()
        fragment.findPreference<Preference>("sub_site_black_list")!!.performClick()
        val activity = Robolectric.buildActivity(InputWebSitListActivity::class.java, shadowOf(visitPage.get()).nextStartedActivity).setup().get()
        GuardRig.find<Button>(activity.supportFragmentManager.fragments.filterIsInstance<InputWebSitListFragment>().single().requireView()).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_input_area1)!!.setText("Games")
        dialog.findViewById<EditText>(R.id.dialog_input_area2)!!.setText("games.example")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { VisitLimitFragment.savedList?.isNotEmpty() == true }
        activity.finish()
        visitPage.pause().resume()
        val posts = { server.received().filter { it.method == "POST" && it.path == "/admin/access-restriction" } }
        idleUntil { posts().any { it.body.contains("games.example") } }

        fragment.findPreference<Preference>("browser_white_list")!!.performClick()
        idleUntil { posts().size == 3 }
        visitPage.pause().resume()
        // the blocked list's edit is not applied again, now to the allowed list
        idleUntil { posts().size > 3 }
        assertEquals(posts().map { it.body }.toString(), 3, posts().size)
    }
}
