package guard

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.admin.FlowCmdRequest
import app.api.response.RawListResponse
import com.miui.lib_net.RxHttpUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.miui.xm_base.R
import com.miui.xm_base.databinding.ItemAppBinding
import com.miui.xm_base.ui.AppManagerActivity
import com.miui.xm_base.ui.AppManagerFragment
import com.xiaomi.kidspace.start.LocalApp
import guard.GuardRig.idleUntil
import guard.GuardRig.layOut
import org.junit.Assert.assertEquals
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
 * The app manager, opened as the home's app tile opens it: it lists the apps the child's device
 * reported, and the row's uninstall asks about that app by name and sends the uninstall for that
 * device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class AppManagerTest {
    private val server get() = LocalApp.server

    @Test
    fun listsTheDevicesAppsAndAsksForAnUninstall() {
        server.setInstalledApps("dev-1", """[
            {"packageName":"com.example.game","appName":"Game","versionName":"1.0","versionCode":1}]""")
        val intent = Intent(RuntimeEnvironment.getApplication(), AppManagerActivity::class.java)
            .putExtra("extra_bundle", Bundle().apply {
                putString("uid", "child-1")
                putString("deviceId", "dev-1")
            })
        val activity = Robolectric.buildActivity(AppManagerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AppManagerFragment>().single()
        val list = GuardRig.list(fragment.requireView())
        idleUntil { layOut(list); list.childCount > 0 }

        val row = DataBindingUtil.getBinding<ItemAppBinding>(list.getChildAt(0))!!
        assertEquals("Game", row.titleText.text.toString())
        row.toggleView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.remote_uninstall_ask) + "Game?", shadowOf(dialog).title.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { server.uninstallAsked("dev-1").isNotEmpty() }
        assertEquals(listOf("com.example.game"), server.uninstallAsked("dev-1"))

        // the child's device, pulling what its push brings, gets the uninstall (cmd 17) for the app
        GuardRig.childSignsIn("dev-1")
        val pulled = RxHttpUtils.fromRequest<RawListResponse>(FlowCmdRequest()).blockingFirst()
        val cmd = com.google.gson.Gson().toJson(pulled.value)
        assertTrue(cmd, cmd.contains("\"17\"") && cmd.contains("com.example.game"))
    }

}
