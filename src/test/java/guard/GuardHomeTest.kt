package guard

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miui.xm_base.R
import com.google.gson.JsonParser
import com.miui.xm_base.map.LocationDetailActivity
import com.miui.xm_base.old.activity.AppAndCategoryActivity
import com.miui.xm_base.old.activity.AppUsageDetailActivity
import com.miui.xm_base.old.oldVIew.CustomTimePickerDialog
import com.miui.xm_base.ui.AppManagerActivity
import com.miui.xm_base.ui.BoardActivity
import com.miui.xm_base.ui.BoardFragment
import com.miui.xm_base.ui.CommunicationActivity
import com.miui.xm_base.ui.CommunicationFragment
import com.miui.xm_base.ui.DangerInterceptActivity
import com.miui.xm_base.ui.DeviceLimitActivity
import com.miui.xm_base.ui.LimitContactManagerActivity
import com.miui.xm_base.ui.MainFragment
import com.miui.xm_base.ui.MainSubAdultFragment
import com.miui.xm_base.ui.MainSubChildFragment
import com.miui.xm_base.ui.MainSubFragment
import com.xiaomi.kidspace.start.FromStart
import com.xiaomi.kidspace.start.LocalApp
import guard.GuardRig.familyHome
import guard.GuardRig.idleUntil
import guard.GuardRig.layOut
import com.miui.lib_common.BusinessStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The parent's home, started from its launcher entry (MainActivity): the family comes from the
 * backend, each member's page loads its device's home page; a child's screen-time tile opens the
 * board for that device and its device name picks another device; an adult's app tile opens the
 * app manager. The board's entries open the screen-time and app limits, its rows an app's detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class GuardHomeTest {
    private val server get() = LocalApp.server

    @After
    fun tearDown() {
        // the device each member's page last showed is kept across starts
        BusinessStorage.clearAll()
    }

    private fun family() = server.setFamily(
        """[{"userId":"parent-1","nickName":"Me","age":1,"verified":true,"vip":true},
            {"userId":"child-1","nickName":"Kid","age":0,"vip":true,
             "devices":[{"deviceId":"dev-1","model":"Pad","deviceName":"pad","locked":true,"primary":true,"types":[1,2,3]},
                        {"deviceId":"dev-2","model":"Phone","deviceName":"phone","locked":true,"primary":false,"types":[1,2,3]}]},
            {"userId":"adult-1","nickName":"Grandpa","age":1,"vip":true,
             "devices":[{"deviceId":"dev-3","model":"Phone","deviceName":"phone","locked":true,"primary":true,"types":[1,2,3]}]}]"""
    )

    /** The view with [id] among the rows of the visible page of type [T], once it is bound. */
    private inline fun <reified T : MainSubFragment<*, *>> row(activity: androidx.fragment.app.FragmentActivity, id: Int): View {
        var found: View? = null
        idleUntil {
            val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull { it.isResumed }
            val list = page?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            list?.let { layOut(it) }
            found = list?.findViewById(id)
            found != null
        }
        assertNotNull("row view " + activity.resources.getResourceEntryName(id), found)
        return found!!
    }

    @Test
    fun theLauncherNamesTheFamilyHomeApartFromTheKidsApp() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val labels = app.packageManager.queryIntentActivities(launcher, 0).map { it.loadLabel(app.packageManager).toString() }
        assertEquals(listOf(app.getString(R.string.app_name), app.getString(R.string.family_guard)).sorted(), labels.sorted())
    }

    @Test
    fun childPageLoadsTheDevicePicksAnotherAndOpensTheBoard() {
        family()
        val activity = familyHome()

        idleUntil { server.received().any { it.path == "/admin/home-page" } }
        assertEquals(1, server.received().count { it.path == "/admin/member" })
        val home = server.received().first { it.path == "/admin/home-page" }
        assertEquals("child-1", home.query["userId"])
        val first = home.query["deviceId"]

        // The device's name opens the picker; picking the other device loads its home page.
        row<MainSubChildFragment>(activity, R.id.tv_device_name).performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val other = if (first == "dev-1") 1 else 0
        picker.performItemClick(picker, other, other.toLong())
        idleUntil { server.received().count { it.path == "/admin/home-page" } == 2 }
        val picked = server.received().filter { it.path == "/admin/home-page" }[1].query["deviceId"]
        assertEquals(if (first == "dev-1") "dev-2" else "dev-1", picked)

        row<MainSubChildFragment>(activity, R.id.tv_more).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BoardActivity::class.java.name, started.component!!.className)
        val extras = started.getBundleExtra("extra_bundle")!!
        assertEquals("child-1", extras.getString("uid"))
        assertEquals(picked, extras.getString("deviceId"))
    }

    @Test
    fun theLocationCardOpensTheDevicesLocation() {
        family()
        val activity = familyHome()
        row<MainSubChildFragment>(activity, R.id.v_detail).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LocationDetailActivity::class.java.name, started.component!!.className)
        val extras = started.getBundleExtra("extra_bundle")!!
        assertEquals("child-1", extras.getString("uid"))
        // the device the page shows (the home page was asked for it)
        assertEquals(server.received().first { it.path == "/admin/home-page" }.query["deviceId"], extras.getString("deviceId"))
    }

    /** Once the device name has picked the other device, the location card opens that device's location. */
    @Test
    fun theLocationCardFollowsThePickedDevice() {
        family()
        val activity = familyHome()
        row<MainSubChildFragment>(activity, R.id.tv_device_name).performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val picked = if (server.received().first { it.path == "/admin/home-page" }.query["deviceId"] == "dev-1") 1 else 0
        picker.performItemClick(picker, picked, picked.toLong())
        val name = listOf("pad", "phone")[picked]
        idleUntil { (row<MainSubChildFragment>(activity, R.id.tv_device_name) as TextView).text.toString() == name }
        row<MainSubChildFragment>(activity, R.id.v_detail).performClick()
        assertEquals(listOf("dev-1", "dev-2")[picked], shadowOf(activity).nextStartedActivity.getBundleExtra("extra_bundle")!!.getString("deviceId"))
    }

    @Test
    fun adultPageShowsItsTilesAndTheAppTileOpensTheAppManager() {
        family()
        val activity = familyHome()
        // The adult's icon turns to the adult's page.
        row<MainSubChildFragment>(activity, R.id.tv_device_name)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val icons = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        layOut(icons)
        icons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        row<MainSubAdultFragment>(activity, R.id.fl_app).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AppManagerActivity::class.java.name, started.component!!.className)
        val extras = started.getBundleExtra("extra_bundle")!!
        assertEquals("adult-1", extras.getString("uid"))
        assertEquals("dev-3", extras.getString("deviceId"))
    }

    /** The adult's call and message protection, with nothing intercepted, says so. */
    @Test
    fun anEmptyInterceptListSaysSo() {
        family()
        val home = familyHome()
        row<MainSubChildFragment>(home, R.id.tv_device_name)
        val icons = home.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)!!
        layOut(icons)
        icons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        row<MainSubAdultFragment>(home, R.id.fl_danger_intercept).performClick()
        val page = Robolectric.buildActivity(DangerInterceptActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val tip = page.findViewById<TextView>(R.id.tv_3)!!
        idleUntil { tip.text.isNotEmpty() }
        assertEquals(page.getString(R.string.no_intercept_records), tip.text.toString())
        assertTrue(tip.isShown)
    }

    /** The child's communication limit → allowed contacts, with none added, says so. */
    @Test
    fun anEmptyContactListSaysSo() {
        family()
        val home = familyHome()
        row<MainSubChildFragment>(home, R.id.fl_communication_limit).performClick()
        val limits = Robolectric.buildActivity(CommunicationActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        limits.supportFragmentManager.fragments.filterIsInstance<CommunicationFragment>().single()
            .findPreference<androidx.preference.Preference>("sub_spec_contacts")!!.performClick()
        val page = Robolectric.buildActivity(LimitContactManagerActivity::class.java, shadowOf(limits).nextStartedActivity).setup().get()
        val tip = page.findViewById<TextView>(R.id.tv_3)!!
        idleUntil { tip.text.isNotEmpty() }
        assertEquals(page.getString(R.string.contact_no_records), tip.text.toString())
        assertTrue(tip.isShown)
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun onALargeScreenTheTilesRowsAndTheLocationRowOpenTheirPages() {
        family()
        val activity = familyHome()
        row<MainSubChildFragment>(activity, R.id.tv_more).performClick()
        assertEquals(BoardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        row<MainSubChildFragment>(activity, R.id.v_detail).performClick()
        assertEquals(LocationDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // the adult's page: its app row opens the app manager
        val home = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val icons = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        layOut(icons)
        icons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        row<MainSubAdultFragment>(activity, R.id.fl_app).performClick()
        assertEquals(AppManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun texts(view: View?): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Where the child's device last reported itself shows on the child's page (a large screen's detail row). */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun theChildsPageShowsWhereTheDeviceLastWas() {
        server.setFamily(
            """[{"userId":"parent-1","nickName":"Me","age":1,"verified":true,"vip":true},
                {"userId":"child-1","nickName":"Kid","age":0,"vip":true,
                 "devices":[{"deviceId":"dev-1","model":"Pad","deviceName":"pad","locked":true,
                             "primary":true,"enabled":false,"types":[1,2,3]}]}]"""
        )
        server.reportPosition("dev-1", 39.9, 116.4, "Park Road 1", "2026-12-15 10:00:00")
        val activity = familyHome()

        var shown = emptyList<String>()
        idleUntil {
            val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<MainSubChildFragment>().singleOrNull()
            val list = page?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 5000)
            shown = texts(list)
            "Park Road 1" in shown
        }
        assertTrue(shown.toString(), "Park Road 1" in shown)
    }

    private fun today() = java.util.Calendar.getInstance().apply {
        set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
        set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The board of a device lists the app use the device reported for today on its app floor. */
    @Test
    fun theBoardListsTheAppsTheDeviceReported() {
        server.reportUsage("dev-1", today(), "com.example.paint", "Paint", 1800)
        val intent = Intent(RuntimeEnvironment.getApplication(), BoardActivity::class.java)
            .putExtra("extra_bundle", android.os.Bundle().apply {
                putString("uid", "child-1")
                putString("deviceId", "dev-1")
            })
        val activity = Robolectric.buildActivity(BoardActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        fun pages(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        // the app floor of the board's page: the apps of the shown day, by name
        idleUntil {
            shown = pages(activity.supportFragmentManager).filterIsInstance<com.miui.xm_base.ui.BoardSubFragment>()
                .flatMap { it.viewModel.items.value.orEmpty() }
                .filterIsInstance<board.BoardData.UsageBoardData>()
                .flatMap { floor -> floor.items.orEmpty().mapNotNull { it.name } }
            "Paint" in shown
        }
        assertEquals("dev-1", server.received().first { it.path == "/admin/usage-board" }.query["deviceId"])
        assertTrue(shown.toString(), "Paint" in shown)
    }

    /** The board, opened from the child's screen-time tile, once the device reported six apps today (the most used: app6). */
    private fun openBoard(): BoardActivity {
        family()
        val home = familyHome()
        val tile = row<MainSubChildFragment>(home, R.id.tv_more)
        val device = server.received().first { it.path == "/admin/home-page" }.query["deviceId"]!!
        for (i in 1..6) server.reportUsage(device, today(), "com.example.app$i", "App $i", 60 * i)
        tile.performClick()
        val board = Robolectric.buildActivity(BoardActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // the app-limits entry shows past five apps
        idleUntil {
            layOut(GuardRig.list(board.window.decorView))
            board.findViewById<View>(R.id.limit_use_view1)?.isShown == true && board.findViewById<View>(R.id.limit_use_view2) != null
        }
        return board
    }

    @Test
    fun theBoardsEntriesOpenTheScreenTimeAndTheAppLimits() {
        val board = openBoard()
        board.findViewById<View>(R.id.limit_use_view2)!!.performClick()
        assertEquals(DeviceLimitActivity::class.java.name, shadowOf(board).nextStartedActivity.component!!.className)
        board.findViewById<View>(R.id.limit_use_view1)!!.performClick()
        val apps = shadowOf(board).nextStartedActivity
        assertEquals(AppAndCategoryActivity::class.java.name, apps.component!!.className)
        assertEquals("child-1", apps.getBundleExtra("extra_bundle")!!.getString("uid"))
    }

    /** The board's Daily / Week tabs show at its top; a tap on Week shows the week's page, its daily average. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBoardsWeekTabShowsTheWeek() {
        val board = openBoard()
        fun tab(name: Int) = GuardRig.findFirst(board.window.decorView) { it is TextView && it.text == board.getString(name) && it.isShown }
        assertNotNull(tab(R.string.daily))
        FromStart.screenshot(board, null, "board-day")
        tab(R.string.week)!!.performClick()
        val page = { board.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("weekFragment")?.view }
        idleUntil { page()?.let { layOut(GuardRig.list(it)); GuardRig.findFirst(it) { v -> v is TextView && v.text.contains("Daily average") } } != null }
        FromStart.screenshot(board, null, "board-week")
        assertEquals(1, (board.supportFragmentManager.fragments.single() as BoardFragment).viewModel.boardIndex.value)
        assertNotNull(GuardRig.findFirst(page()!!) { it is TextView && it.text.contains("Daily average") })
    }

    /** The week page's usage row bound again to a new holder draws its line chart there too. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun theWeeksLineChartIsDrawnInANewHolder() {
        val board = openBoard()
        GuardRig.findFirst(board.window.decorView) { it is TextView && it.text == board.getString(R.string.week) && it.isShown }!!.performClick()
        val page = { board.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("weekFragment")?.view }
        idleUntil { page()?.let { layOut(GuardRig.list(it)); it.findViewById<View>(R.id.line_chart) } != null }
        val list = GuardRig.list(page()!!)
        val adapter = list.adapter!!
        val position = list.getChildAdapterPosition(list.findContainingItemView(page()!!.findViewById<View>(R.id.line_chart)!!)!!)
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        assertTrue(holder.itemView.findViewById<com.miui.xm_base.old.render.linechart.LineChart>(R.id.line_chart)!!.xLabels.isNotEmpty())
    }

    /** Screen time limits → unrestricted apps: an app ticked there is posted and shows ticked when the page opens again. */
    @Test
    fun anAppTickedAsUnrestrictedIsPostedAndTickedAgain() {
        val board = openBoard()
        val device = server.received().first { it.path == "/admin/home-page" }.query["deviceId"]!!
        server.setInstalledApps(device, """[{"packageName":"com.example.paint","appName":"Paint"}]""")
        board.findViewById<View>(R.id.limit_use_view2)!!.performClick()
        val limits = Robolectric.buildActivity(DeviceLimitActivity::class.java, shadowOf(board).nextStartedActivity).setup().get()
        limits.supportFragmentManager.fragments.filterIsInstance<com.miui.xm_base.ui.DeviceLimitFragment>().single()
            .findPreference<androidx.preference.Preference>("unlimit_apps")!!.performClick()
        val opened = shadowOf(limits).nextStartedActivity
        fun row(): View {
            val page = Robolectric.buildActivity(com.miui.xm_base.ui.NoLimitAppActivity::class.java, opened).setup().get()
            val list = GuardRig.list(page.window.decorView)
            idleUntil { layOut(list); list.childCount > 0 }
            return list.getChildAt(0)
        }
        row().performClick()
        val posted = { server.received().lastOrNull { it.path == "/admin/device/unrestricted-applications" }?.body }
        idleUntil { posted() != null }
        assertTrue(posted(), posted()!!.contains("\"packageName\":\"com.example.paint\""))

        val again = GuardRig.find<CheckBox>(row())
        idleUntil { again.isChecked }
        assertTrue(again.isChecked)
    }

    /** A board row opens the app's usage detail; there its limit is turned on and set to 1 h 30 min on weekdays, and shows when the detail opens again. */
    @Test
    fun anAppsDetailSetsItsLimitAndShowsItBack() {
        val board = openBoard()
        board.findViewById<View>(R.id.usage_first)!!.performClick()
        val device = server.received().first { it.path == "/admin/home-page" }.query["deviceId"]
        setsTheLimitAndShowsItBack(shadowOf(board).nextStartedActivity, "/admin/application-usage-switch",
            "/admin/application-duration", listOf(device, "com.example.app6"), 1, 30, "1 hour30 minutes")
    }

    /** The app-limits page's category tab (tapped) opens a category's detail; its limit turned on and set to 45 min on weekdays shows when the detail opens again. */
    @Test
    fun aCategorysDetailSetsItsLimitAndShowsItBack() {
        val board = openBoard()
        val device = server.received().first { it.path == "/admin/home-page" }.query["deviceId"]
        server.setInstalledApps(device!!, """[{"packageName":"com.example.app6","appName":"App 6","category":"game"}]""")
        board.findViewById<View>(R.id.limit_use_view1)!!.performClick()
        val limits = Robolectric.buildActivity(AppAndCategoryActivity::class.java, shadowOf(board).nextStartedActivity).setup().get()
        // a tap on the category tab's text in the tab strip turns to its page
        GuardRig.findFirst(limits.viewPager) { it is TextView && it.text == limits.getString(R.string.usage_new_home_category) }!!.performClick()
        val categories = limits.supportFragmentManager.fragments
            .filterIsInstance<com.miui.xm_base.old.fragment.AppRestrictionSubFragment>().single { it.pageType == 1 }
            .requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        idleUntil { (categories.adapter?.itemCount ?: 0) > 0 }
        layOut(categories)
        categories.getChildAt(0).performClick()
        setsTheLimitAndShowsItBack(shadowOf(limits).nextStartedActivity, "/admin/application-type-switch",
            "/admin/application-type-duration", listOf(device, "game"), 0, 45, "45 minutes")
    }

    /**
     * On the usage detail [opened]: turns the limit on and sets weekdays to [hour]:[minute]; the switch and duration
     * posts name the device and the app or category ([target]); the detail opened again shows the limit as [shown].
     */
    private fun setsTheLimitAndShowsItBack(opened: Intent, switchPath: String, durationPath: String, target: List<String?>,
                                           hour: Int, minute: Int, shown: String) {
        fun detail() = Robolectric.buildActivity(AppUsageDetailActivity::class.java, opened).setup().get()
            .also { d -> idleUntil { layOut(GuardRig.list(d.window.decorView)); d.findViewById<View>(R.id.ll_workday) != null } }

        val detail = detail()
        detail.findViewById<View>(R.id.ll_switch_container)!!.performClick()
        idleUntil { server.received().any { it.path == switchPath } }
        detail.findViewById<View>(R.id.ll_workday)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as CustomTimePickerDialog
        picker.findViewById<android.widget.TimePicker>(R.id.timePicker)!!.apply { this.hour = hour; this.minute = minute }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { server.received().any { it.path == durationPath } }

        val on = JsonParser.parseString(server.received().single { it.path == switchPath }.body).asJsonObject
        assertEquals(target + "true", listOf("deviceId", "packageName", "enabled").map { on.get(it).asString })
        val set = JsonParser.parseString(server.received().single { it.path == durationPath }.body).asJsonObject
        assertEquals(target + listOf("0", "${(hour * 60 + minute) * 60}"),
            listOf("deviceId", "packageName", "limitType", "durationSeconds").map { set.get(it).asString })

        val again = detail()
        idleUntil { again.findViewById<CheckBox>(R.id.sb_limit)!!.isChecked }
        assertTrue(again.findViewById<CheckBox>(R.id.sb_limit)!!.isChecked)
        assertEquals(shown, again.findViewById<TextView>(R.id.tv_used_time_workday)!!.text.toString())
    }
}
