package network

import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import com.xiaomi.businesslib.app.AppConfig
import com.xiaomi.businesslib.database.entity.CiEntity
import com.xiaomi.businesslib.database.entity.MediaEntity
import com.xiaomi.businesslib.database.test.TestActivity
import java.util.concurrent.Executors
import media.data.AppDatabaseHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The debug database screen opens and lists the media rows and their ci rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseScreenTest {

    @Test
    fun debugScreenListsWhatTheMediaDatabaseHolds() {
        AppConfig.setApplication(RuntimeEnvironment.getApplication())
        Executors.newSingleThreadExecutor().submit {
            val dao = AppDatabaseHolder.getDatabase().getMediaDao()
            dao.insertMedia(MediaEntity().apply { mediaid = 7; medianame = "Space Cubs" })
            dao.insertCi(CiEntity().apply { one_id = "7-1"; mediaid = 7; videoname = "Launch" })
        }.get()

        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val list = root.getChildAt(root.childCount - 1) as TextView
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (list.text.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertTrue(list.text.toString(), list.text.contains("7 Space Cubs (ci 1)"))
        assertTrue(list.text.toString(), list.text.contains("7-1 Launch"))
    }
}
