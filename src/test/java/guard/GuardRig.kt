package guard

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.miui.greenguard.ui.MainActivity
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.xm_base.push.PushExecuteService
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.passport.accountmanager.XiaomiAccountManager
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the guard's job tests share: the family home's start and waiting for the stand-in. */
object GuardRig {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done], giving the stand-in's answers time on their threads. */
    fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** The family home, started from its own launcher entry in the manifest, as the launcher does. */
    fun familyHome(): MainActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entry = app.packageManager.queryIntentActivities(launcher, 0)
            .single { it.activityInfo.name == MainActivity::class.java.name }.activityInfo
        return Robolectric.buildActivity(MainActivity::class.java,
            Intent(launcher).setClassName(entry.packageName, entry.name)).setup().get()
    }

    /** Lays [view] out on a tall screen, so a list binds all its rows. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 5000)
    }

    /** The first view of type [T] in [view]. */
    inline fun <reified T : View> find(view: View): T = findFirst(view) { it is T } as T

    fun findFirst(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findFirst(view.getChildAt(it), match) }
        else -> null
    }

    /** The first list in [view]. */
    fun list(view: View): RecyclerView = findList(view)!!

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** The child's device gets a push: the push service runs the intent the push brings (action 1 = execute, 3 = tapped). */
    fun push(msg: String, action: Int = 1) {
        val intent = Intent(app, PushExecuteService::class.java).putExtra("msg", msg).putExtra("action", action)
        assertNotNull(app.packageManager.resolveService(intent, 0))
        app.startService(intent)
        val started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(PushExecuteService::class.java, started).create().get()
        // What the service's worker thread does with each intent, run here in order.
        val handle = PushExecuteService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
        handle.isAccessible = true
        handle.invoke(service, started)
    }

    /** The child's device signs in (the account SDK stand-in's account, as the sign-in leaves it); returns the account's user id. */
    fun childSignsIn(androidId: String): String {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        XiaomiAccountManager.get(app).addXiaomiAccount("kidspace", null, null, null)
        LocalSettingManager.isSignIn = true
        AccountUtils.buildUserInfoFromAccount()
        return XiaomiAccountManager.get(app).xiaomiAccount!!.name
    }
}
