package guard

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.miui.greenguard.ui.MainActivity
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

    /** The first list in [view]. */
    fun list(view: View): RecyclerView = findList(view)!!

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
