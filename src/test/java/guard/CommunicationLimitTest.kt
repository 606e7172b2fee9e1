package guard

import android.content.Intent
import android.os.Bundle
import com.miui.xm_base.ui.CommunicationActivity
import com.miui.xm_base.ui.CommunicationFragment
import miuix.preference.RadioButtonPreferenceCategory
import org.junit.Assert.assertEquals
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
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.miui.xm_base.R
import com.miui.xm_base.ui.LimitContactManagerActivity
import com.miui.xm_base.ui.LimitContactManagerFragment
import com.xiaomi.kidspace.start.LocalApp
import guard.GuardRig.idleUntil
import guard.GuardRig.layOut
import org.robolectric.shadows.ShadowDialog

/**
 * Communication limits, opened as the home's communication tile opens them: the screen reads the
 * child device's limits, and the choice made is sent for that device when the screen is left; the
 * next visit shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class CommunicationLimitTest {
    private val server get() = LocalApp.server

    private fun intent() = Intent(RuntimeEnvironment.getApplication(), CommunicationActivity::class.java)
        .putExtra("extra_bundle", Bundle().apply {
            putString("uid", "child-1")
            putString("deviceId", "dev-1")
        })

    @Test
    fun theChoiceIsSentForTheDeviceAndShownNextTime() {
        val controller = Robolectric.buildActivity(CommunicationActivity::class.java, intent()).setup()
        idleUntil { server.received().any { it.path == "/admin/communication-restriction" } }
        val read = server.received().first { it.path == "/admin/communication-restriction" }
        assertEquals("dev-1", read.query["deviceId"])
        assertEquals("child-1", read.query["userId"])

        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<CommunicationFragment>().single()
        // nothing set yet: the second option ("no limit", 1 as the options are numbered from 0)
        idleUntil { fragment.findPreference<CheckBoxPreference>("communication_no_limit")!!.isChecked }
        fragment.findPreference<Preference>("communication_contacts_only")!!.performClick()
        controller.pause()
        idleUntil { server.received().any { it.method == "POST" } }
        val sent = server.received().single { it.method == "POST" }
        assertTrue(sent.body, sent.body.contains("\"deviceId\":\"dev-1\""))
        assertTrue(sent.body, sent.body.contains("\"minCount\":0"))
        controller.stop().destroy()

        val again = Robolectric.buildActivity(CommunicationActivity::class.java, intent()).setup().get()
        val page = again.supportFragmentManager.fragments.filterIsInstance<CommunicationFragment>().single()
        val radio = page.findPreference<RadioButtonPreferenceCategory>("radio_group")!!
        idleUntil { server.received().count { it.path == "/admin/communication-restriction" } == 3 && radio.i() == 0 }
        assertEquals(0, radio.i())
        assertEquals(listOf(true, false),
            listOf("communication_contacts_only", "communication_no_limit").map { page.findPreference<CheckBoxPreference>(it)!!.isChecked })
    }

    @Test
    fun theContactListsAddButtonAddsAContact() {
        val communication = Robolectric.buildActivity(CommunicationActivity::class.java, intent()).setup().get()
        val fragment = communication.supportFragmentManager.fragments.filterIsInstance<CommunicationFragment>().single()
        fragment.findPreference<Preference>("sub_spec_contacts")!!.performClick()
        val opened = shadowOf(communication).nextStartedActivity
        assertEquals(LimitContactManagerActivity::class.java.name, opened.component!!.className)
        val contacts = Robolectric.buildActivity(LimitContactManagerActivity::class.java, opened).setup().get()
        val page = contacts.supportFragmentManager.fragments.filterIsInstance<LimitContactManagerFragment>().single()

        GuardRig.find<Button>(page.requireView()).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(contacts.getString(R.string.add_contact), shadowOf(dialog).title.toString())
        dialog.findViewById<EditText>(R.id.dialog_input_area1)!!.setText("Grandma")
        dialog.findViewById<EditText>(R.id.dialog_input_area2)!!.setText("555 0100")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val list = GuardRig.list(page.requireView())
        GuardRig.idleUntil { layOut(list); list.childCount > 0 }
        assertEquals(1, list.childCount)
        assertEquals("Grandma", list.getChildAt(0).findViewById<android.widget.TextView>(R.id.contact_name)!!.text.toString())
    }

    /** The limits fail to load and the screen is left: nothing is sent over the limits the backend holds. */
    @Test
    fun leavingAfterAFailedLoadSendsNothing() {
        server.failNext("/admin/communication-restriction", 1)
        val controller = Robolectric.buildActivity(CommunicationActivity::class.java, intent()).setup()
        idleUntil { server.received().any { it.path == "/admin/communication-restriction" } }
        controller.pause()
        idleUntil { server.received().any { it.method == "POST" } }
        assertEquals(emptyList<String>(), server.received().filter { it.method == "POST" }.map { it.body })
    }
}
