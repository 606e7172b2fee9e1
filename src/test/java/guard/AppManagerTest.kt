package guard

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import com.miui.xm_base.push.CmdUtils
import com.miui.xm_base.utils.UninstallActivity
import com.xiaomi.kidspace.start.FromStart
import androidx.databinding.DataBindingUtil
import com.miui.xm_base.R
import com.miui.xm_base.databinding.ItemAppBinding
import com.miui.xm_base.ui.AppManagerActivity
import com.miui.xm_base.ui.AppManagerFragment
import com.xiaomi.kidspace.start.LocalApp
import guard.GuardRig.idleUntil
import guard.GuardRig.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The app manager, opened from the family home's app tile: it lists the apps the child's device
 * reported, the row's uninstall (enabled while the app is installed) asks about that app by name
 * and sends the uninstall for that device; the child's device, signed in from the kid home, pulls
 * it and asks the child, naming the app and the parent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class AppManagerTest {
    private val server get() = LocalApp.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheDevicesAppsAndTheChildIsAskedToUninstall() {
        val home = GuardRig.familyHome()
        var tile: View? = null
        idleUntil { layOut(home.window.decorView); tile = home.window.decorView.findViewById(R.id.fl_app); tile != null }
        tile!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        val device = opened.getBundleExtra("extra_bundle")!!.getString("deviceId")!!
        server.setInstalledApps(device, """[
            {"packageName":"com.example.game","appName":"Game","versionName":"1.0","versionCode":1}]""")
        val activity = Robolectric.buildActivity(AppManagerActivity::class.java, opened).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AppManagerFragment>().single()
        val list = GuardRig.list(fragment.requireView())
        idleUntil { layOut(list); list.childCount > 0 }

        val row = DataBindingUtil.getBinding<ItemAppBinding>(list.getChildAt(0))!!
        assertEquals("Game", row.titleText.text.toString())
        assertEquals("Version 1.0 · " + activity.getString(R.string.usagestats_app_category_miui_others), row.detailText.text.toString())
        assertTrue(row.toggleView.isEnabled)
        row.toggleView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.remote_uninstall_ask) + "Game?", shadowOf(dialog).title.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { server.uninstallAsked(device).isNotEmpty() }
        assertEquals(listOf("com.example.game"), server.uninstallAsked(device))

        // the child's device (its Android id the device's, the game installed), signed in from the
        // kid home, pulls what its push brings: the uninstall screen asks the child
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game"; nonLocalizedLabel = "Game" }
        })
        FromStart.signIn(FromStart.toHome())
        CmdUtils.readyToPull()
        var asked: Intent? = null
        idleUntil {
            asked = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == UninstallActivity::class.java.name }
            asked != null
        }
        assertNotNull("the child's device opens the uninstall screen", asked)
        Robolectric.buildActivity(UninstallActivity::class.java, asked).setup()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.uninstall_dialog_message, "Mum", "Game"), shadowOf(ask).message.toString())
    }
}
