/*
 * Drives a personal center screen where a side menu of five entries swaps fragments into one
 * container, while a header shows the account name, avatar, grade and union membership status.
 * Membership first comes from a JSON copy cached in LocalSettingManager. A VipApi request then
 * rewrites that cache and calls setMemberInfo2, which uses formatVipTime to set both the expiry
 * text and whether the pay or renew button is visible. Sign-in, sign-out, user-info and
 * join-membership events arriving over LiveEventBus rerun these refreshes, with vipType,
 * lastVipTime, aboutFragment and pendingRefresh carrying state between callbacks. Page exposure
 * and view duration are reported with the content key in onStart and onStop.
 */
package com.xiaomi.kidspace.personal

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import app.common.StatusBarUtils
import app.menu.MenuItem
import statkey.ContentKeyProvider
import app.observer.BaseObserver
import app.vip.VipApi
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenrerex.http.HttpManager
import com.fenrerex.http.Result
import com.fenrerex.http.RxSchedulers
import com.fenrerex.lantarex.PLog
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.GlobalInfoViewModel
import com.miui.lib_common.KaLogger
import com.xiaomi.origin.talvorix.utils.NetworkUtils
import com.miui.lib_common.data.GradeDesc
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.businesslib.utils.JumpActivityUtils
import com.xiaomi.children.adapter.MenuAdapter
import com.xiaomi.children.databinding.ActivityPersonalCenterBinding
import com.xiaomi.children.vip.activity.VipProductActivity
import com.xiaomi.children.vip.event.JoinMemberShipEvent
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.feature.account.data.AccountEvent
import com.xiaomi.kidspace.R
import com.xiaomi.talvorix.dialog.SelectGradeDialog
import com.xiaomi.kidspace.ext.viewModels
import com.xiaomi.kidspace.paternalism.ParentalManageFragment
import com.xiaomi.kidspace.paternalism.bean.ResponseBase
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.PageExpose
import com.xiaomi.talvorix.stat.event.PageView
import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.kidspace.utils.CustomToastUtil
import json.JsonUtils
import com.xiaomi.talvorix.vip.bean.MemberAccount
import concurrency.ThreadUtils
import kotlinx.coroutines.launch
import miuix.appcompat.app.AppCompatActivity
import retrofit2.Response
import transformer.RetryTransformer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PersonalCenterActivity : AppCompatActivity(), ContentKeyProvider {

    /**
     * Inflated in onCreate before anything else. Every click handler, the coroutine in
     * refreshUserInfo and the network callback write views through it.
     */
    private lateinit var binding: ActivityPersonalCenterBinding
    /**
     * Holds the one-based menu position passed in the "options" extra. An absent extra becomes the
     * empty string.
     */
    private var options: String = ""
    private var contentKey: ContentKey? = null
    /**
     * Wall-clock millis captured in onStart so onStop can report how long the page was visible.
     */
    private var startTime: Long = 0
    // 已登录时点击头像/昵称进入账号页，返回后在 onResume 中刷新账号信息
    private var pendingRefresh = false
    /**
     * Set by setAboutFragment only while the fragment just shown is an AboutFragment, so
     * onBackPressed can consult it first.
     */
    private var aboutFragment: AboutFragment? = null
    /**
     * Obtained from the application instance rather than this activity, so the grade observer
     * below shares one GlobalInfoViewModel with anything else using that instance.
     */
    private val globalInfoViewModel by CommonApplication.instance.viewModels<GlobalInfoViewModel>()

    // 使用 Pair<Int, String> 同时保存 icon 和 title
    private val menuItems = listOf(
        R.drawable.ic_personal_history_icon to "历史记录",
        R.drawable.ic_psersonal_collect_icon to "我的收藏",
        R.drawable.ic_personal_coupon_icon to "优惠券",
        R.drawable.ic_personal_coin_code to "兑换码",
        R.drawable.ic_personal_about_icon to "关于"
    )
    companion object{
        private const val TAG = "PersonalCenterActivity"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 使用ViewBinding
        binding = ActivityPersonalCenterBinding.inflate(LayoutInflater.from(this),
            findViewById(android.R.id.content),false)
        setContentView(binding.root)

        options = intent.getStringExtra("options") ?: ""

        // This adapter stays in place whenever setupMenu below throws, for example with the
        // default empty options. In that case the first entry remains checked.
        val iconList: List<MenuItem> = menuItems.map { MenuItem(it.first, it.second) }
        iconList[0].setCheck(true) // 默认选中第一个
        // The click index maps back into menuItems, so the adapter list and menuItems must keep
        // the same order.
        binding.recyclerView.adapter = MenuAdapter(iconList) { index ->
            showFragment(menuItems[index].second) // 使用 second 作为 key
        }
        binding.tvPageTitle.setOnClickListener { onBackButtonClick(it) }
        binding.tvUseName.setOnClickListener { onNicknameClick(it) }
        binding.tvGrade.setOnClickListener { onSelectGradeClick(it) }
        binding.imageGrade.setOnClickListener { onGradeClick(it) }
        globalInfoViewModel.gradeLiveData.observe(this) { onGradeDescChanged(it) }
        binding.netRoundImageView.setOnClickListener { onAvatarClick(it) }
        binding.viewBg.setOnClickListener { onLoginClick(it) }
        binding.tvMemberType.setOnClickListener { onVipEntryClick(it) }
        binding.tvMemberTime.setOnClickListener { onMemberClick(it) }
        binding.tvPay.setOnClickListener { onActivateClick(it) }
        binding.tvRenew.setOnClickListener { onVipProductClick(it) }

        // Shows the cached membership right away, before the network request started from
        // observeAccountEvents returns. Passing false for isFromObserve keeps the activation toast
        // silent. A parse failure or a non-numeric cached expiry is caught and only logged.
        try {
            // 恢复会员信息
            if (AccountUtils.isSignedIn()) {
                var memberAccount = JsonUtils.fromJsonType<MemberAccount>(
                    LocalSettingManager.memberAccountInfo,
                    object : TypeToken<MemberAccount>() {}.type
                ) as MemberAccount?
                if (memberAccount != null) {
                    setMemberInfo2(memberAccount, false)
                }
            } else {
                // 清除本地会员信息
                LocalSettingManager.memberAccountInfo = ""
            }
        } catch (e: Exception) {
            PLog.error(TAG,"onCreate:",e)
        }

        // 注册观察者
        observeAccountEvents()

        // With an empty options string, toInt throws inside setupMenu and the exception is
        // swallowed there, leaving the selection made above.
        setupMenu(options)
        binding.btnBack.setOnClickListener {
            onBackClick(it)
        }

        // The stored grade name shows first. onGradeDescChanged overwrites it whenever the shared
        // gradeLiveData emits.
        binding.tvGrade.text = LocalSettingManager.gradeName

        LiveEventBus.get(JoinMemberShipEvent::class.java).observe(this) { event ->
            onJoinMemberShipEvent(event)
        }

        // An incoming content key is reused with its page name overwritten. A missing extra, or
        // one that is not a ContentKey, falls through to a fresh key.
        if (intent.hasExtra("content_key")) {
            contentKey = intent.getSerializableExtra("content_key") as? ContentKey
            contentKey?.apply {
                page_name = "个人中心"
            }
        }
        if (contentKey == null) {
            contentKey = ContentKey()
            contentKey!!.page_name = "个人中心"
        }
    }

    override fun onBackPressed() {
        // A true result from canWebGoBack consumes the press and keeps the activity open.
        // Otherwise normal back handling runs.
        if (aboutFragment != null && aboutFragment!!.canWebGoBack()) {
            return
        }
        super.onBackPressed();
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A relaunch with a new options value reselects the menu entry without recreating the
        // activity. A null intent resets it to the empty string.
        options = intent?.getStringExtra("options") ?: ""
        KaLogger.debug(TAG, "onNewIntent(): options=$options")
        setupMenu(options)
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.hideNavigationBars(window)

        // Fires only after the user opened the account flow from the avatar or nickname while
        // signed in. The refresh is handed to ThreadUtils.submitLongRunning rather than run
        // inline.
        if (AccountUtils.isSignedIn() && pendingRefresh) {
            ThreadUtils.submitLongRunning { refreshAccount() }
        }
    }

    override fun getContentKey(): ContentKey {
        // root_tab is filled on every call, on whichever key is returned, so statistics and the
        // VIP product page receive the same tab name.
        return (contentKey ?: defaultContentKey()).apply {
            root_tab = "个人中心"
        }
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        TalvoRixStatUtils.recordEvent(PageExpose(getContentKey()))
    }

    override fun onStop() {
        super.onStop()
        val event = PageView(getContentKey())
        // Milliseconds since the matching onStart, sent as a string.
        event.duration = (System.currentTimeMillis() - startTime).toString()
        TalvoRixStatUtils.recordEvent(event)
    }

    private fun onBackButtonClick(view: View) {
        finish()
    }

    /**
     * A tap while signed in marks pendingRefresh before handing off to the sign-in flow, so
     * onResume refreshes account data on return.
     */
    private fun onNicknameClick(view: View) {
        if (AccountUtils.isSignedIn()) {
            pendingRefresh = true
        }
        AccountUtils.startSignIn()
    }

    /**
     * The grade label and the grade image both open the same SelectGradeDialog activity.
     */
    private fun onSelectGradeClick(view: View) {
      startActivity(Intent(this@PersonalCenterActivity, SelectGradeDialog::class.java))
    }

    private fun onGradeClick(view: View) {
        startActivity(Intent(this@PersonalCenterActivity, SelectGradeDialog::class.java))
    }

    private fun onGradeDescChanged(desc: GradeDesc) {
        binding.tvGrade.text = desc.gradeNameDesc;
    }

    private fun onAvatarClick(view: View) {
        if (AccountUtils.isSignedIn()) {
            pendingRefresh = true
        }
        AccountUtils.startSignIn()
    }

    private fun onLoginClick(view: View) {
        onLoginOrVipClick()
    }

    private fun onVipEntryClick(view: View) {
        onLoginOrVipClick()
    }

    /**
     * Shared by the header background, member type, member time and pay button. Signed-out users
     * go to sign-in, and signed-in users go to the VIP product page.
     */
    private fun onLoginOrVipClick() {
        if (!AccountUtils.isSignedIn()) {
            AccountUtils.startSignIn()
        } else {
            openVipProduct()
        }
    }

    private fun onMemberClick(view: View) {
        onLoginOrVipClick()
    }

    private fun onActivateClick(view: View) {
        onLoginOrVipClick()
    }

    /**
     * The renew button skips the sign-in check. formatVipTime makes it visible only while a
     * current expiry exists.
     */
    private fun onVipProductClick(view: View) {
        openVipProduct()
    }

    private fun onBackClick(view: View) {
        finish();
    }

    private fun refreshAccount() {
        AccountUtils.refreshUserInfo()
    }

    /**
     * When signed in, the coroutine picks the display name by preference: nickname, then user
     * name, and "无昵称" only when both are empty. A null user info only resets the avatar. It then
     * requests membership with isFromObserve false. When signed out, the header is reset to its
     * logged-out texts with pay visible and renew hidden.
     */
    private fun refreshUserInfo() {
        if (AccountUtils.isSignedIn()) {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so a slow
            // user-info call cannot write to views afterwards.
            lifecycleScope.launch {
                val userInfo = AccountUtils.getUserInfoWithCoroutine()
                if (userInfo != null) {
                    if (userInfo.nickName.isEmpty() && userInfo.userName.isEmpty()) {
                        binding.tvUseName.text = "无昵称"
                    } else if (userInfo.nickName.isNotEmpty()) {
                        binding.tvUseName.text = userInfo.nickName
                    } else if (userInfo.userName.isNotEmpty()) {
                        binding.tvUseName.text = userInfo.userName
                    }

                    if (userInfo.avatarAddress.isNotEmpty()) {
                        binding.netRoundImageView.setImageUrl(userInfo.avatarAddress)
                    } else {
                        binding.netRoundImageView.setImageUrl(R.drawable.ic_user_default)
                    }
                } else {
                    binding.netRoundImageView.setImageUrl(R.drawable.ic_user_default)
                }

                requestMemberInfo(false)
            }

        } else {
            binding.tvUseName.text = "未登录"
            binding.netRoundImageView.setImageResource(R.drawable.ic_user_default)
            binding.tvMemberType.text = getString(R.string.not_login)
            binding.tvMemberTime.text = getString(R.string.text_no_login_title)
            binding.tvPay.text = getString(R.string.goLogin)
            binding.tvPay.visibility = View.VISIBLE
            binding.tvRenew.visibility = View.INVISIBLE
        }

    }

    /**
     * These two wrappers give the posted callbacks in onSignOutEvent and onUserInfoEvent a named
     * target.
     */
    private fun onSignOutDelayed() {
        refreshUserInfo()
    }

    private fun onUserInfoDelayed() {
        refreshUserInfo()
    }

    private fun observeAccountEvents() {
        // All three subscriptions use this activity as lifecycle owner.
        LiveEventBus.get(AccountEvent.SignIn::class.java).observe(this) { event ->
            onSignInEvent(event)
        }
        LiveEventBus.get(AccountEvent.SignOut::class.java).observe(this) { event ->
            onSignOutEvent(event)
        }
        LiveEventBus.get(AccountEvent.UserInfo::class.java).observe(this) { event: AccountEvent.UserInfo ->
            onUserInfoEvent(event)
        }

        if (AccountUtils.isSignedIn()) {
            refreshUserInfo()
        }
    }

    private fun onSignInEvent(event: AccountEvent.SignIn?) {
        if (event == null) {
            return
        }
        // Only status 0 triggers a refresh. Any other status, including 27, leaves the header
        // unchanged.
        if (event.status == 27) {

        } else if (event.status == 0) {
            refreshUserInfo()
        }
    }

    private fun onSignOutEvent(event: AccountEvent.SignOut?) {
        if (event == null) {
            return
        }
        // On status 0, the refresh waits 300 ms on the main looper and then rebuilds the header
        // through refreshUserInfo. Other statuses are ignored.
        if (event.status == 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                onSignOutDelayed()
            }, 300)
        }
    }

    private fun onUserInfoEvent(event: AccountEvent.UserInfo) {
        // Only status 402 triggers a refresh, posted to the main looper because the refresh
        // touches binding.
        if (event.status == 402) {
            Handler(Looper.getMainLooper()).post {
                onUserInfoDelayed()
            }
        }
    }

    /**
     * Returns silently without a network connection. Otherwise the VIP status query is wrapped by
     * RetryTransformer.create(15000L) and the shared schedulers. On success the body is cached as
     * JSON and rendered. Any other body shows msg, or message when msg is empty, as a toast.
     * Failures are only logged.
     */
    private fun requestMemberInfo(isFromObserve: Boolean) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            PLog.i(TAG, "accountInfo: Network unavailable")
            return
        }

        val service = HttpManager.getInstance().createService(VipApi::class.java)
        service
            .queryUserVipStatus()
            .compose(RetryTransformer.create(15000L))
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object :
                BaseObserver<Response<ResponseBase<MemberAccount>>>(this@PersonalCenterActivity) {
                public override fun onSuccess(response: Result<Response<ResponseBase<MemberAccount>>>) {
                    if (response.hasData()) {
                        val result = response.data?.body()
                        if (result == null) {
                            return
                        }
                        // Kotlin's infix `and` evaluates both comparisons. The body counts as
                        // success only when code and status are both 0.
                        if ((result.code == 0) and (result.status == 0)) {
                            response.data?.body()?.data?.let {
                                val accountInfoJson = JsonUtils.toJson(it)
                                LocalSettingManager.memberAccountInfo = accountInfoJson
                                setMemberInfo2(it, isFromObserve)
                            }
                        } else {
                            var msg = result.msg;
                            if (TextUtils.isEmpty(msg)) {
                                msg = result.message
                            }
                            msg?.let {
                                CustomToastUtil.showToast(it)
                                KaLogger.debug(TAG, "msg = $it")
                            }
                        }
                    }
                }

                override fun onFailure(response: Result<Response<ResponseBase<MemberAccount>>>) {
                    KaLogger.debug(
                        TAG,
                        "onFailure() called with: response = [" + response.exception + "]"
                    )
                }
            })
    }

    private fun setupMenu(options: String?) {
        try {
            // options is one-based: "1" selects index 0 and "5" selects index 4. A non-numeric
            // value, or one outside 1 to 5, throws, is caught below, and leaves the current
            // adapter untouched.
            val index = (options?.toInt() ?: 1) - 1

            // Rebuilds the whole list so that only the requested entry is checked.
            val iconList = menuItems.map { MenuItem(it.first,it.second) }
            iconList[index].setCheck(true)

            binding.recyclerView.adapter = MenuAdapter(iconList) { pos ->
                showFragment(menuItems[pos].second)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showFragment(key: String) {
        // POP_BACK_STACK_INCLUSIVE with a null name pops every back stack entry before the switch.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // 先尝试从 FragmentManager 里找已存在的 Fragment
        var fragment = supportFragmentManager.findFragmentByTag(key)

        // A reused fragment gets the current vipType argument again and updates the aboutFragment
        // reference before being shown.
        if (fragment != null) {
            putVipTypeArgument(fragment)
            setAboutFragment(fragment)
            // 已存在就直接 show
           supportFragmentManager.beginTransaction().show(fragment).commit()
        } else {
            // 不存在就创建并 replace
            fragment = when (key) {
                menuItems[0].second -> HistoryFragment()
                menuItems[1].second -> FavoriteFragment()
                menuItems[2].second -> VipCouponFragment()
                menuItems[3].second -> RedeemCodeFragment()
                menuItems[4].second -> AboutFragment()
                else -> null
            }
            if (fragment != null) {
                putVipTypeArgument(fragment)
                setAboutFragment(fragment)
                // replace removes whatever fragment is in fl_container, so findFragmentByTag above
                // only finds the fragment currently in the container.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, fragment as Fragment, key)
                    .commit()
            }
        }
    }

    /**
     * Only ParentalManageFragment instances receive a bundle, holding vipType under user_type. Any
     * arguments they already had are replaced.
     */
    private fun putVipTypeArgument(fragment: Fragment) {
        if (fragment is ParentalManageFragment) {
            val bundle = Bundle()
            bundle.putString(userTypeKey, vipType)
            fragment.arguments = bundle
        }
    }

    /**
     * Starts the activity through JumpActivityUtils with the application context. It passes "个人中心"
     * as the source and the same content key used for statistics.
     */
    private fun openVipProduct() {
        val bundle = Bundle()
        bundle.putString("from_source", "个人中心")
        bundle.putSerializable("content_key", getContentKey())
        JumpActivityUtils.startActivityWithBundle(
            CommonApplication.getAppContext(), VipProductActivity::class.java, bundle
        )
    }

    private fun onJoinMemberShipEvent(event: JoinMemberShipEvent?) {
        if (event == null) {
            return
        }
        // Only a VIP join while signed in refetches membership with isFromObserve true, which
        // enables the activation toast in setMemberInfo2.
        if (event.isVip && AccountUtils.isSignedIn()) {
            requestMemberInfo(true)
        }
    }

    /**
     * Last vipType seen by setMemberInfo2, "0" until membership loads. It is read by
     * putVipTypeArgument.
     */
    private var vipType = "0"
    private val userTypeKey = "user_type"
    /**
     * Formatted expiry from the previous setMemberInfo2 call. The activation toast fires only when
     * this changes, so a repeated event with the same expiry stays silent.
     */
    private var lastVipTime: String = ""
    /**
     * An expiry is considered only when isHasUnionVip is true. Otherwise the pay button offers
     * activation and the time reads non-member. With an expiry, formatVipTime sets both the time
     * text and the pay/renew visibility. The type label is text_member on both paths.
     */
    fun setMemberInfo2(memberAccount: MemberAccount, isFromObserve: Boolean) {
        vipType = memberAccount.vipType
        var memberType = getString(R.string.text_member)
        var memberTime = ""

        if (memberAccount.isHasUnionVip) {
            memberType = getString(R.string.text_member)
            memberTime = memberAccount.unionVipDueTime
        } else {
            memberTime = ""
        }

        if (memberTime.isEmpty()) {
            binding.tvPay.text = getString(R.string.text_member_activate)
            binding.tvMemberTime.text = getString(R.string.text_member_non_member)
        } else {
            val formattedTime = formatVipTime(memberTime)
            binding.tvMemberTime.text = formattedTime
            PLog.i(TAG, "setMemberInfo(): lastVipTime=$lastVipTime, newVipTime=$formattedTime, isFromObserve=$isFromObserve")
            if (isFromObserve && lastVipTime != formattedTime) {
                CustomToastUtil.showToast(R.string.vip_start_success)
            }
            lastVipTime = formattedTime
        }
        binding.tvMemberType.text = memberType
    }

    /**
     * timestamp is epoch seconds as a decimal string, and a non-numeric value throws from toLong.
     * An expiry at or after now shows the date as yyyy-MM-dd between two string resources and
     * swaps in the renew button. A past expiry shows the elapsed whole days and restores the
     * activate button.
     */
    private fun formatVipTime(timestamp: String): String {
        val timestampLong = timestamp.toLong()
        val currentTime = System.currentTimeMillis() / 1000L
        val timeDifference = timestampLong - currentTime
        return if (timeDifference >= 0) {
            val date = Date(timestampLong * 1000L)
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
            binding.tvPay.text = getString(R.string.text_member_renew)
            binding.tvRenew.visibility = View.VISIBLE
            binding.tvPay.visibility = View.INVISIBLE
            getString(R.string.text_member_expiration_time) + sdf.format(date) + getString(R.string.text_member_expiration)
        } else {
            val absTimeDifference = System.currentTimeMillis() - timestampLong * 1000L
            // Integer division truncates. An expiry 3.5 days ago gives 302,400,000 ms, divided by
            // 86,400,000 ms per day, which is 3. Anything under one day past expiry reports 0.
            val days = absTimeDifference / (1000 * 60 * 60 * 24)
            binding.tvPay.text = getString(R.string.text_member_activate)
            binding.tvRenew.visibility = View.INVISIBLE
            binding.tvPay.visibility = View.VISIBLE
            getString(R.string.text_member_expired) + days + getString(R.string.text_member_day)
        }
    }

    /**
     * Any other fragment clears the reference, so onBackPressed stops consulting an AboutFragment
     * that is no longer the one shown.
     */
    private fun setAboutFragment(fragment: Fragment?) {
        if (fragment is AboutFragment) {
            aboutFragment = fragment
        } else {
            aboutFragment = null
        }
    }
}
