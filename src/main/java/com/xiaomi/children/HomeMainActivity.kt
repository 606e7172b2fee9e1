package com.xiaomi.children

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.KspLog
import com.fenrerex.tvhome.PageStateFrameLayout.PageState
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.accountsdk.utils.AccountLogger
import com.xiaomi.children.app.router.Router
import com.xiaomi.children.databinding.ActivityHomeMainBinding
import com.xiaomi.businesslib.app.AppConfig
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.feature.account.data.AccountEvent
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.dialog.TalvoRixCustomAlertDialog
import com.xiaomi.kidspace.dialog.ZeroPopDialog
import com.xiaomi.kidspace.home.HomeTabAdapter
import com.xiaomi.kidspace.home.HomeTabEntity
import com.xiaomi.kidspace.home.entity.CommonPopResponseBean
import com.xiaomi.kidspace.home.entity.PopResponseBean
import com.xiaomi.kidspace.home.viewmodel.HomeMainViewModel
import com.xiaomi.kidspace.paternalism.event.CartoonsManagerEvent
import com.xiaomi.kidspace.utils.GuideOverlayUtil
import com.xiaomi.kidspace.utils.PrivacyManager
import com.xiaomi.origin.kidspace.transfer.TransferManager
import com.xiaomi.talvorix.stat.event.general.ContentKey
import home.HomeTabFactory
import kotlinx.coroutines.launch
import statkey.ContentKeyProvider

/**
 * The kid home: a left rail of tabs built from the menu (/api/edu/menu, reduced until privacy is
 * agreed), the fragment of the selected tab, the zero-price and common pop-ups, and the parental
 * button that asks for the screen-lock password before the parent centre opens.
 */
class HomeMainActivity : AppCompatActivity(), ContentKeyProvider {

    val pageName: ContentKey = ContentKey().apply { page_name = "首页" }

    private lateinit var binding: ActivityHomeMainBinding
    private val viewModel: HomeMainViewModel by viewModels(
        HomeMainActivitySpecialExtras1(null, this),
        HomeMainActivitySpecialFactory1(this)
    )
    private lateinit var tabAdapter: HomeTabAdapter
    private var currentTabTag: String? = null

    private var zeroPopDialog: ZeroPopDialog? = null
    /** The zero-price offer, when it came while a common pop-up was on screen. */
    private var pendingBenefit: PopResponseBean.BenefitsBean? = null
    private var passwordTipsDialog: TalvoRixCustomAlertDialog? = null
    /** Common pop-ups waiting until the dialog on screen is dismissed. */
    private val pendingPops = ArrayList<CommonPopResponseBean.BenefitsBean>()
    private val unlockReceiver = HomeMainActivityUnlockReceiver(this)
    private var signProxy: HomeMainActivitySignProxy? = null

    override fun getContentKey(): ContentKey = pageName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeMainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        initNeedPrivate()

        tabAdapter = HomeTabAdapter(null, HomeMainActivityJumpToFragment(this))
        binding.recyclerViewTab.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerViewTab.adapter = tabAdapter
        binding.tvGrade.text = LocalSettingManager.gradeName
        binding.pageStateFrameLayout.setOnRetryClickListener { viewModel.requestMenuEntity() }
        binding.btnParental.setOnClickListener { openParentCenter() }
        binding.imgUser.setOnClickListener { openPersonalCenter() }

        observeViewModel()
        observeEvents()
        registerReceiver(unlockReceiver, IntentFilter(Intent.ACTION_USER_PRESENT))

        if (PrivacyManager.isPrivacyAgreed()) {
            viewModel.requestMenuEntity()
            viewModel.requestZeroPop()
            requestPopCommon()
            requestOverlayPermission()
            if (!LocalSettingManager.isGuide) {
                GuideOverlayUtil.showGradeGuide(this)
            }
        } else {
            viewModel.setMenuList(viewModel.defaultMenuList())
        }
        handleExtraAction(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleExtraAction(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        signProxy?.handleOnActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        unregisterReceiver(unlockReceiver)
        zeroPopDialog?.dismiss()
        passwordTipsDialog?.dismiss()
        super.onDestroy()
    }

    private fun initNeedPrivate() {
        AccountLogger.setLogger(HomeMainActivityInitNeedPrivateLogger())
    }

    private fun observeViewModel() {
        viewModel.pageState.observe(this) { state ->
            binding.pageStateFrameLayout.showState(state)
        }
        viewModel.menuList.observe(this) { menus ->
            tabAdapter.items = menus
            tabAdapter.selectedPosition = RecyclerView.NO_POSITION
            tabAdapter.notifyDataSetChanged()
        }
        viewModel.benefit.observe(this) { benefit -> benefit?.let { showZeroPopDialog(it) } }
        viewModel.commonPop.observe(this) { pops ->
            pendingPops.addAll(pops)
            if (zeroPopDialog == null) {
                showPendingDialog()
            }
        }
    }

    private fun observeEvents() {
        LiveEventBus.get(CartoonsManagerEvent::class.java).observe(this) { event ->
            viewModel.onCartoonsManagerEventChange(event.controlsMenuListBean, tabAdapter.items)
                ?.let { viewModel.setMenuList(it) }
        }
        LiveEventBus.get(AccountEvent.SignIn::class.java).observe(this) { event ->
            if (event.status == AccountEvent.Status.STATUS_SUCCESS) {
                lifecycleScope.launch { HomeMainActivitySignInDelayFirst(this@HomeMainActivity).invoke(this) }
            }
        }
    }

    /** Puts the fragment of the selected tab into fl_container, reusing one created before. */
    fun jumpToFragment(action: String, id: String, homeTabEntity: HomeTabEntity) {
        val (tag, _) = HomeTabFactory.createTabFragment(action, id, homeTabEntity, false)
        if (tag == currentTabTag) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        currentTabTag?.let { old -> supportFragmentManager.findFragmentByTag(old)?.let { transaction.hide(it) } }
        val existing: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        if (existing != null) {
            transaction.show(existing)
        } else {
            val fragment = HomeTabFactory.createTabFragment(action, id, homeTabEntity).second ?: return
            transaction.add(R.id.fl_container, fragment, tag)
        }
        transaction.commitAllowingStateLoss()
        currentTabTag = tag
    }

    /** The first tile of the app desktop: the parent centre, behind the password. */
    fun onDesktopFirstItemClick() {
        openParentCenter()
    }

    private fun openParentCenter() {
        PasswordProtectHelper.validatePasswdProtect(this, true) { passed ->
            if (passed) {
                Router.getInstance().build(Router.PATH.PATERNALISM).setContext(this).navigation()
            }
        }
    }

    private fun openPersonalCenter() {
        if (!AccountUtils.isSignedIn()) {
            signProxy = HomeMainActivitySignProxy(this, AppConfig.getAccountServiceId()).also { it.addAccount() }
            return
        }
        Router.getInstance().build(Router.PATH.PERSONAL_CENTER).setContext(this).navigation()
    }

    private fun requestPopCommon() {
        val json = LocalSettingManager.commonPopDoneIdList
        val doneIds: MutableList<Int> = if (json.isEmpty()) ArrayList()
        else Gson().fromJson<List<Int>>(json, HomeMainActivityRequestPopResultType.type).toMutableList()
        viewModel.requestPopCommon(doneIds)
    }

    private fun showZeroPopDialog(benefit: PopResponseBean.BenefitsBean) {
        if (isFinishing) {
            return
        }
        if (zeroPopDialog != null) {
            // a common pop-up is on screen: the offer follows when it is dismissed
            pendingBenefit = benefit
            return
        }
        val buttonInt = benefit.button ?: ""
        val dialog = ZeroPopDialog.Builder(this)
            .setInfo(benefit.info)
            .setBtnTitle(getString(R.string.home_zero_pop_button))
            .setDialogType(ZeroPopDialog.Builder.VIP_DIALOG)
            .setCallback(HomeMainActivityZeroPopCallback({ LocalSettingManager.isPopZero = true }, this, buttonInt))
            .build()
        zeroPopDialog = dialog
        dialog.show()
    }

    fun setZeroPopDialog(dialog: ZeroPopDialog?) {
        zeroPopDialog = dialog
    }

    /** Shows the next common pop-up that waits, one at a time. */
    fun showPendingDialog() {
        if (zeroPopDialog != null || isFinishing) {
            return
        }
        pendingBenefit?.let {
            pendingBenefit = null
            showZeroPopDialog(it)
            return
        }
        if (pendingPops.isEmpty()) {
            return
        }
        val pop = pendingPops.removeAt(0)
        val dialog = ZeroPopDialog.Builder(this)
            .setTitle(pop.title)
            .setInfo(pop.info)
            .setBtnTitle(pop.buttonTitle)
            .setDialogType(1)
            .setCallback(HomeMainActivityZeroPopCallback({ markPopDone(pop.id) }, this, pop.button ?: ""))
            .build()
        zeroPopDialog = dialog
        dialog.show()
    }

    private fun markPopDone(id: Int) {
        val json = LocalSettingManager.commonPopDoneIdList
        val doneIds: MutableList<Int> = if (json.isEmpty()) ArrayList()
        else Gson().fromJson<List<Int>>(json, HomeMainActivityRequestPopResultType.type).toMutableList()
        if (!doneIds.contains(id)) {
            doneIds.add(id)
            LocalSettingManager.commonPopDoneIdList = Gson().toJson(doneIds)
        }
    }

    fun setPasswordTipsDialog(dialog: TalvoRixCustomAlertDialog?) {
        passwordTipsDialog = dialog
    }

    /** Asks once to turn on password protection for the parent centre. */
    fun showOpenPasswordProtectTipsDialog(onCancel: () -> Unit, onConfirm: () -> Unit) {
        if (passwordTipsDialog != null) {
            return
        }
        val dialog = TalvoRixCustomAlertDialog.Builder(this)
            .setTitle(getString(R.string.open_password_protect_dialog_title))
            .setMessage(getString(R.string.open_password_protect_dialog_message))
            .setIconRes(R.drawable.ic_open_password)
            .setCancelText(getString(R.string.open_password_protect_dialog_cancel))
            .setConfirmText(getString(R.string.open_password_protect_dialog_ok))
            .setCallback(HomeMainActivityOpenPasswordProtectTipsCallback(onCancel, this, onConfirm))
            .build()
        passwordTipsDialog = dialog
        dialog.show()
    }

    /** Offered a moment after sign-in: nothing is backed up here, the account's data stays local. */
    fun showAccountStoryBackupDialogIfNeed() {
        KspLog.info(TAG, "showAccountStoryBackupDialogIfNeed: signedIn=${AccountUtils.isSignedIn()}")
    }

    private fun requestOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)
            || LocalSettingManager.floatWindowFlag
        ) {
            return
        }
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
        TransferManager.getInstance().requestIntentResult(this, HomeMainActivityCanDrawOverlaysCallback(this), intent)
    }

    /**
     * extra_action 100: the child asked to unlock the rest window; kid space is left once the
     * parent's check (as for the parental button) passes, a cancelled check keeps the lock.
     */
    private fun handleExtraAction(intent: Intent?) {
        when (intent?.getIntExtra(EXTRA_ACTION, -1)) {
            ACTION_UNLOCK -> exitTalvoRixInLock()
            ACTION_TIME_LIMIT -> KspLog.info(TAG, "handleExtraAction: back home at the time limit")
            else -> Unit
        }
    }

    private fun exitTalvoRixInLock() {
        PasswordProtectHelper.validatePasswdProtect(this, true) { passed ->
            if (passed) {
                lifecycleScope.launch { HomeMainActivityExitTalvoRixDelay(this@HomeMainActivity).invoke(this) }
            }
        }
    }

    companion object {
        private const val TAG = "HomeMainActivity"
        const val EXTRA_ACTION = "extra_action"
        const val ACTION_TIME_LIMIT = 99
        const val ACTION_UNLOCK = 100
    }
}
