/*
 * Shows the parental-guardian screen, with a side menu whose labels double as fragment tags.
 * `switchFragment` uses those tags to create or re-show pages in `R.id.fl_container`. While the
 * activity exists, the "queryWork" job is paused; `onDestroy` restarts it, schedules a controls
 * sync against the snapshots taken in `onCreate`, and may restart the guard on the home activity.
 * Child fragments talk to the activity through fragment-result keys, either to open a page on the
 * back stack or to prompt for a password. Statistics use a ContentKey taken from the launching
 * intent when present.
 */
package com.xiaomi.kidspace.paternalism

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.miui.lib_common.ActivityClassResolver
import com.xiaomi.children.adapter.MenuAdapter
import com.xiaomi.children.databinding.ActivityPaternalismBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.parentcenter.fragment.UsageDetailFragment
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.PageExpose
import com.xiaomi.talvorix.stat.event.PageView
import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.talvorix.work.WorkManagerHelper
import com.xiaomi.origin.kidspace.child.service.KidGuardService
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.manager.TalvoRixManager
import statkey.ContentKeyProvider
import contentkey.IContentKey
import app.common.KspLog
import app.common.PasswordUtils
import app.menu.MenuItem
import miuix.appcompat.app.AlertDialog
import miuix.appcompat.app.AppCompatActivity

class PaternalismActivity : AppCompatActivity(), ContentKeyProvider, IContentKey {

    private val logTag = "PaternalismActivity"
    private val appUnLimitFragmentTag = "AppUnLimitFragment"

    private var binding: ActivityPaternalismBinding? = null

    /**
     * Read from the intent; any nonzero value checks the parental-management menu item, and the
     * value is handed once to ParentalManageFragment.
     */
    private var selectedIndex = 0  //默认显示“使用信息”
    private val argumentKey = "app_manage"
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Request code for the set-password screen started from showExitDialog.
     */
    private val passwordRequestCode = 0

    /** 缓存页面统计 ContentKey */
    private var contentKey: ContentKey? = null

    /**
     * The order fixes the menu positions 0 to 4, and switchFragment matches tags against these
     * labels, so changing a label changes the tag of its page.
     */
    private var menuItems = listOf(
        Pair(R.drawable.ic_paternailsm_usage, "使用报告"),
        Pair(R.drawable.ic_paternailsm_parental, "家长管理"),
        Pair(R.drawable.ic_paternailsm_health, "健康守护"),
        Pair(R.drawable.ic_paternailsm_remote, "远程管控"),
        Pair(R.drawable.ic_paternailsm_more, "更多设置")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paused first, and resumed only in onDestroy.
        setWorkPaused(true)
        selectedIndex = intent.getIntExtra(argumentKey, 0)

        binding = ActivityPaternalismBinding.inflate(
            LayoutInflater.from(this),
            findViewById<ViewGroup>(android.R.id.content),
            false
        )
        setContentView(binding!!.root)
        //init pages and callbacks
        val items = menuItems.map { MenuItem(it.first, it.second) }
        // Example: launched with app_manage set to 1, item 1 is checked, and opening its page
        // passes 1 to ParentalManageFragment, which then jumps to the app settings.
        if (selectedIndex != 0) {
            items[1].setCheck(true)
        } else {
            items[0].setCheck(true)
        }
        binding!!.recyclerView.adapter =
            MenuAdapter(items) { pos ->
                switchFragment(menuItems[pos].second)
            }
        binding!!.tvImg.setOnClickListener {
            finish()
        }
        binding!!.tvPageTitle.setOnClickListener {
            finish()
        }

        // A child sends a Bundle with a "tag"; that page opens on the back stack, so Back returns
        // to the sender.
        supportFragmentManager.setFragmentResultListener("switchFragmentWithBackStack", this) { _, bundle ->
            val result = bundle.getString("tag")
            result?.let {
                switchFragment(it, true)
            }
        }

        supportFragmentManager.setFragmentResultListener("showDialogWhenNoPasswordInOwnerSpace", this) { _, _ ->
            showExitDialog()
        }
        ControlsSyncUtils.refreshSnapshots()

        // 设置 家长守护 页面 统计 ContentKey
        if (intent.hasExtra("content_key")) {
            // If the extra is not a ContentKey, as? yields null and the fallback below creates a
            // new one.
            contentKey = intent.getSerializableExtra("content_key") as? ContentKey
            contentKey?.page_name = "家长守护"
        }
        if (contentKey == null) {
            contentKey = ContentKey()
            contentKey?.page_name = "家长守护"
        }
    }

    // 页面存在期间暂停查询任务，退出时恢复
    private fun setWorkPaused(isPause : Boolean) {
        if (isPause) WorkManagerHelper.pauseWork("queryWork")
        else WorkManagerHelper.restartWork("queryWork")
    }

    private fun switchFragment(tag: String, isAddToBackStack: Boolean = false) {
        if (!isAddToBackStack) {
            // A menu switch clears the whole back stack, so Back does not step through pages
            // opened before.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // A page that already exists is shown again after it gets the current index argument.
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            passIndexArgument(fragment)
            supportFragmentManager.beginTransaction().show(fragment).commit()
            return
        }
        var newFragment: Fragment? = null
        when {
            tag == menuItems[0].second -> {
                newFragment = UsageDetailFragment()
            }

            tag == menuItems[1].second -> {
                newFragment = ParentalManageFragment()
            }

            tag == menuItems[2].second -> {
                newFragment = HealthGuardFragment()
            }

            tag == menuItems[3].second -> {
                newFragment = RemoteManagementFragment()
            }

            tag == menuItems[4].second -> {
                newFragment = MoreSettingsFragment()
            }

            tag == appUnLimitFragmentTag -> {
                newFragment = AppUnLimitFragment()
            }
        }
        // An unknown tag creates nothing.
        newFragment?.let {
            passIndexArgument(it)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it, tag)
                .apply { if (isAddToBackStack) addToBackStack(null) }.commit()
        }
    }

    //用于在进入家长管理时定位到哪个在应用管理页面
    private fun passIndexArgument(fragment: Fragment) {
        if (fragment is ParentalManageFragment) {
            val bundle = Bundle()
            bundle.putInt(argumentKey, selectedIndex)
            fragment.arguments = bundle
            // The index is reset after being passed, so later visits to ParentalManageFragment get
            // 0 and stay on its menu.
            selectedIndex = 0
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result turns on both the password protection and the
        // "call_verify_switch" config flag; other results change nothing.
        if (requestCode == passwordRequestCode) {
            if (resultCode == RESULT_OK) {
                KspLog.info(logTag, "set password success...")
                PasswordUtils.setPasswordProtectStatus(true)
                DbManager.getConfigDb().edit().putBoolean("call_verify_switch", true).apply()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // What the parent changed here since onCreate's snapshots goes to the server.
        ControlsSyncUtils.scheduleSync()
        // The guard is restarted on the home activity unless the manager reports that the app is
        // exiting.
        if (!TalvoRixManager.isInExit()) {
            startHomeActivity()
        }
        setWorkPaused(false)
    }

    private fun startHomeActivity() {
        val homeClass: Class<*>? =
            ActivityClassResolver.getActivityClass("HomeMainActivity")
        // The class is looked up by the name "HomeMainActivity", and its simple name is passed to
        // restartGuard.
        KidGuardService.restartGuard(this, homeClass!!.simpleName)
    }

    private fun showExitDialog() {
        AlertDialog.b(this)
            .H(resources.getString(R.string.incall_dialog_title))
            .n(resources.getString(R.string.time_manager_dialog_msg))
            .r(R.string.incall_dialog_negative_btn_text, null)
            .A(R.string.incall_dialog_positive_btn_text) { _, _ ->
                val intent = Intent()
                intent.action = PasswordUtils.getSetPasswordAction()
                intent.putExtra(
                    "user_id_to_set_password", 0
                )
                TalvoRixStatUtils.setOpenPosition("system call")
                startActivityForResult(intent, passwordRequestCode)
            }
            .K()
    }

    /**
     * Falls back to the default key only if onCreate has not yet set contentKey.
     */
    override fun getContentKey(): ContentKey = contentKey ?: defaultContentKey()

    override fun getCurrentPageContentKey(): ContentKey {
        val curFragId = R.id.fl_container
        val currentFragment = supportFragmentManager.findFragmentById(curFragId)

        // Prefers the key of the fragment now shown in the container, if that fragment provides
        // one, and otherwise uses the activity's own key.
        val currentProvider = (currentFragment as? ContentKeyProvider)?.getContentKey()

        return currentProvider ?: getContentKey()
    }

    private var startTime: Long = 0

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        TalvoRixStatUtils.recordEvent(PageExpose(getContentKey()))
    }


    override fun onStop() {
        super.onStop()
        val pageView = PageView(getContentKey())
        // Duration is the time since onStart in milliseconds, sent as a string.
        pageView.duration = (System.currentTimeMillis() - startTime).toString()
        TalvoRixStatUtils.recordEvent(pageView)
    }
}
