/*
 * Base fragment for the personal-center pages. It inflates a shared frame with a title bar, an
 * optional back button and a sign-in prompt, then puts the subclass's content view inside it.
 * Sign-in and sign-out events from LiveEventBus and the initial onViewCreated call all lead to
 * updateAccountState. That method toggles between the prompt and the content and then calls
 * onUserInfoLoaded or onSignedOut. Each onStart/onStop pair records a page exposure and a page
 * view with its duration, keyed by getContentKey.
 */
package com.xiaomi.kidspace.personal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.children.databinding.FragmentBasePersonalBinding
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.feature.account.data.AccountEvent
import com.xiaomi.feature.account.data.UserInfo
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.PageExpose
import com.xiaomi.talvorix.stat.event.PageView
import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.talvorix.stat.getFragmentContentKey
import statkey.ContentKeyProvider

/**
 *  个人中心基类
 */
abstract class PersonalBaseFragment : Fragment(), ContentKeyProvider {

    /**
     * Set in onStart and read in onStop to compute the page view duration in milliseconds.
     */
    private var startTime = 0L

    private var binding: FragmentBasePersonalBinding? = null
    open val viewCache = mutableMapOf<Int, View?>()

    private fun onSignInEvent(event: AccountEvent.SignIn?) {
        if (event == null) return

        // Only a status of 0 triggers a refresh; any other status is ignored.
        if (event.status != 27 && event.status == 0) {
            updateAccountState()
        }
    }

    private fun onSignOutEvent(event: AccountEvent.SignOut?) {
        if (event == null) return

        if (event.status == 0) {
            // The refresh runs 300 ms later on the main thread. If the view has been destroyed by
            // then, the null-safe binding calls skip the view updates.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ refreshAfterDelay() }, 300L)
        }
    }

    private fun updateAccountState() {
        if (AccountUtils.isSignedIn()) {
            binding?.llPersonalNoLogin?.visibility = View.GONE
            binding?.clContentView?.visibility = View.VISIBLE

            // 如果已登录，调用子类的用户信息加载逻辑
            AccountUtils.getUserInfo()?.let { userInfo ->
                onUserInfoLoaded(userInfo)
            }
        } else {
            binding?.llPersonalNoLogin?.visibility = View.VISIBLE
            // getSubtitle() returns "" by default, so the layout's own tip text is kept unless a
            // subclass supplies a non-empty subtitle.
            if (!getSubtitle().isNullOrEmpty()) {
                binding?.tvLoginTip?.text = getSubtitle()
            }
            binding?.clContentView?.visibility = View.GONE

            // 如果未登录，调用子类的未登录逻辑
            onSignedOut()
        }
        // This runs after either branch, so a subclass that disables the account view always sees
        // its content, even when signed out. Note that onUserInfoLoaded or onSignedOut has already
        // been called by this point.
        if (!isAccountViewEnabled()) {
            binding?.llPersonalNoLogin?.visibility = View.GONE
            binding?.clContentView?.visibility = View.VISIBLE
        }
    }

    /**
     * 子类可重写此方法，实现用户信息加载成功后的UI更新逻辑。
     * [userInfo] 当前登录账号的用户信息。
     */
    protected open fun onUserInfoLoaded(userInfo: UserInfo) {
        // 默认实现为空。
    }

    /**
     * 子类可重写此方法，实现未登录时的UI更新逻辑。
     */
    protected open fun onSignedOut() {
        // 默认实现为空。
    }

    protected open fun getSubtitle(): String? = ""

    /**
     * 子类可重写此方法，控制账户视图（如“请登录”按钮）是否显示。
     */
    protected open fun isAccountViewEnabled(): Boolean = true

    protected open fun isBackButtonEnabled(): Boolean = false

    abstract fun getTitle(): String?

    override fun getContentKey(): ContentKey {
            // If the combined key is not a ContentKey, it falls back to the default key. Both
            // page_name and second_tab are then set to the title.
            val contentKey =
                (defaultContentKey() + getFragmentContentKey()) as? ContentKey ?: defaultContentKey()
            contentKey.page_name = getTitle()
            contentKey.second_tab = getTitle()
            return contentKey
        }

    protected fun bindClickListener(listener: View.OnClickListener?) {
        binding?.tvPageTitle?.setOnClickListener(listener)
        binding?.btnBack?.setOnClickListener(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are bound to the fragment's lifecycle, not the view's. This is why the
        // handlers reach views only through the nullable binding.
        LiveEventBus
            .get(AccountEvent.SignIn::class.java)
            .observe(this) { onSignInEvent(it) }
        LiveEventBus
            .get(AccountEvent.SignOut::class.java)
            .observe(this) { onSignOutEvent(it) }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here because the fragment manager adds the returned view
        // itself.
        val binding = FragmentBasePersonalBinding.inflate(inflater, container, false)
        this.binding = binding

        val personalContext = binding.flPersonalContext
        // The subclass view is added inside the frame's content container before setupContent
        // runs.
        createContentView(inflater, personalContext)?.let { personalContext?.addView(it) }

        getTitle()?.let { binding.tvPageTitle?.text = it }
        if (isBackButtonEnabled()) {
            binding.btnBack?.visibility = View.VISIBLE
            binding.tvPageTitle?.setOnClickListener { this.onTitleBackClicked(it) }
            binding.btnBack?.setOnClickListener { this.onImageBackClicked(it) }
        } else {
            binding.btnBack?.visibility = View.GONE
        }
        // The sign-in prompt's button starts the sign-in flow.
        binding.btBaseToLogin?.setOnClickListener { this.onLogoutClicked(it) }
        // This runs after the content view is added and before onViewCreated applies the account
        // state.
        setupContent()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // For example, if onStart runs at 1000 and onStop at 4500, the recorded duration is
        // "3500".
        startTime = System.currentTimeMillis()
        TalvoRixStatUtils.recordEvent(PageExpose(getContentKey()))
    }

    override fun onStop() {
        super.onStop()
        val pageView = PageView(getContentKey())
        pageView.duration = (System.currentTimeMillis() - startTime).toString()
        TalvoRixStatUtils.recordEvent(pageView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the initial login/content visibility. Later changes come only from the account
        // events.
        updateAccountState()
    }

    private fun refreshAfterDelay() {
        updateAccountState()
    }

    private fun onTitleBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onImageBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onLogoutClicked(view: View) {
        AccountUtils.startSignIn()
    }

    abstract fun setupContent()

    abstract fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View?

    override fun onDestroyView() {
        super.onDestroyView()
        // 页面销毁时清理缓存
        clearViewCache()
        // Cleared so that delayed refreshes and event handlers find no stale views after the view
        // is destroyed.
        binding = null
    }

    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    fun getRootView(): FrameLayout? {
        return binding?.root
    }

    protected fun setTitle(title: String?) {
        binding?.tvPageTitle?.text = title
    }

    /**
     * 清理视图缓存
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    fun getBinding(): FragmentBasePersonalBinding? {
        return binding
    }
}
