/*
 * Builds the About page: app icon and version, rows that open help, agreement, privacy and record
 * pages, and a logout row whose visibility depends on sign-in state and build type. Each row
 * passes a title to navigateTo. navigateTo uses that title as the fragment tag in the parent
 * fragment manager, either showing a fragment already there or putting a new one into fl_container
 * on the back stack. The last web fragment reached is kept so canWebGoBack can let the page handle
 * back first. The binding lives from createContentView to onDestroyView.
 */
package com.xiaomi.kidspace.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.DisplayUtils
import app.common.KspLog
import device.AppVersionUtil as VersionUtils
import com.fenrerex.tvhome.imageloader.glide.GlideImageLoader
import com.miui.lib_common.setting.RemoteSettingManager
import com.xiaomi.businesslib.app.AppConfig
import com.xiaomi.businesslib.app.UrlConfig
import com.xiaomi.businesslib.dialog.CustomAlertDialog
import com.xiaomi.children.databinding.FragmentAboutBinding
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.feature.account.data.UserInfo
import com.xiaomi.kidspace.R

class AboutFragment : PersonalBaseFragment() {
    private var mBinding: FragmentAboutBinding? = null
    private var alertDialog: CustomAlertDialog? = null
    private var webViewFragment: WebViewFragment? = null

    /**
     * Title-to-URL pairs are read once, when the fragment object is constructed. The titles also
     * act as fragment tags, so they must stay unique. Remote entries are null when settings are
     * absent, and the collection-list URL gets deviceType and the current logic token appended
     * only when its base exists. The first URL is never loaded, because navigateTo opens
     * HelpAndFeedbackFragment for that title.
     */
    private val menuItems = listOf(
        "帮助与反馈" to UrlConfig.agreementUrl,
        "小米教育中心用户协议" to RemoteSettingManager.getSettings()?.h5Protocols?.userAgreement,
        "隐私政策" to UrlConfig.privacyUrl,
        "个人信息收集清单" to RemoteSettingManager.getSettings()?.h5Protocols?.privacyChecklist?.let { it + "?deviceType=pad&token=${AccountUtils.getLogicToken()}" },
        "个人信息共享清单" to RemoteSettingManager.getSettings()?.h5Protocols?.thirdpartData,
        "应用备案" to UrlConfig.icpUrl
    )

    override fun getTitle(): String {
        // The !! throws when the fragment is not attached to a context.
        return context?.getString(R.string.personal_about)!!
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentAboutBinding.inflate(layoutInflater, container, false)
        return mBinding!!.root
    }

    override fun setupContent() {
        mBinding?.let { binding ->
            GlideImageLoader.loadRoundedResource(binding.appIcon,
                R.drawable.ic_kid_space_launcher,
                DisplayUtils.dpToPx(resources, 15f),
                true
            )
            binding.tvAppVersion.text = VersionUtils.getVersionName(context)
            // Each row hands navigateTo a title by its index in menuItems, so reordering the list
            // changes which page each row opens.
            binding.tvHelpTitle.setOnClickListener {
                navigateTo(menuItems[0].first)
            }
            binding.tvUserAgreementTitle.setOnClickListener {
                navigateTo(menuItems[1].first)
            }
            binding.tvPrivacyPolicyManageTitle.setOnClickListener {
                context?.getString(R.string.privacy_manager_title)?.let { it1 -> navigateTo(it1) }
            }
            binding.tvPrivacyPolicyTitle.setOnClickListener {
                navigateTo(menuItems[2].first)
            }
            binding.tvCollectionListTitle.setOnClickListener {
                navigateTo(menuItems[3].first)
            }
            binding.tvSharedListTitle.setOnClickListener {
                navigateTo(menuItems[4].first)
            }
            binding.clRevoke.setOnClickListener {
                // 暂无操作
            }
            binding.tvLoginOutTitle.setOnClickListener {
                // Dismissing any earlier dialog first keeps repeated taps from stacking dialogs,
                // and the field keeps the latest one so onPause can close it.
                alertDialog?.dismiss()
                alertDialog = CustomAlertDialog.Builder(context)
                    .setTitle(context?.getString(R.string.signout))
                    .setMessage(context?.getString(R.string.guardian_confirm_logout))
                    .setLeftTitle(context?.getString(R.string.guardian_logout))
                    .setRightTitle(context?.getString(R.string.cancel))
                    .setCancelable2(false)
                    .setCallback(object : CustomAlertDialog.ConfirmCallback {
                        //注销
                        override fun cancel() {
                            // Sign-out is wired to cancel(), while confirm() does nothing here.
                            AccountUtils.signOutSso()
                        }

                        //取消
                        override fun confirm() {
                        }
                    }).build().also {
                        it.show()
                    }
            }
            binding.tvRecordNumber.setOnClickListener {
                navigateTo(menuItems[5].first)
            }
            // 加载个人信息

            if (AccountUtils.isSignedIn()) {
                // If the user is signed in but no user info comes back, neither callback runs and
                // the logout row keeps its layout visibility.
                AccountUtils.getUserInfo()?.let { onUserInfoLoaded(it) }
            } else {
                onSignedOut()
            }
        }

    }

    override fun onSignedOut() {
        mBinding?.tvLoginOutTitle?.visibility = View.GONE
    }

    override fun isAccountViewEnabled(): Boolean {
        return false
    }

    override fun onUserInfoLoaded(userInfo: UserInfo) {
        if (AppConfig.isDebug()){
            mBinding?.tvLoginOutTitle?.visibility = View.VISIBLE
        }else{
            mBinding?.tvLoginOutTitle?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the logout dialog when the fragment leaves the foreground; the next tap builds a
        // fresh one.
        alertDialog?.dismiss()
    }

    private fun setWebViewFragment(fragment: Fragment) {
        // Non-web fragments clear the reference, so canWebGoBack only consults a web page that
        // navigateTo most recently showed or created.
        webViewFragment = if (fragment is WebViewFragment) {
            fragment
        } else {
            null
        }
    }

    private fun navigateTo(tag: String) {
        // Because tags are titles, a fragment created earlier for the same title is found and
        // shown again instead of recreated, and that path adds no back-stack entry.
        val existingFragment = parentFragmentManager.findFragmentByTag(tag)
        if (existingFragment != null) {
            setWebViewFragment(existingFragment)
            parentFragmentManager.beginTransaction()
                .show(existingFragment)
                .commit()
        } else {
            val newFragment = when (tag) {
                context?.getString(R.string.privacy_manager_title) -> {
                    PermissionsManagerFragment()
                }
                else -> {
                    if (menuItems[0].first==tag) {
                        HelpAndFeedbackFragment()
                    } else {
                        // A title outside menuItems that is not the privacy-manager title yields
                        // null, and nothing is shown. For example, tvRecordNumber passes
                        // menuItems[5].first, which builds a WebViewFragment for UrlConfig.icpUrl
                        // with that title.
                        val selectedUrl = menuItems.map { it.first }.let { menuTitles ->
                            if (tag in menuTitles) {
                                menuItems.find { it.first == tag }?.let { (title, url) ->
                                    val url1 = url
                                    KspLog.debug("AboutFragment", "jumpToFragment(): selectedUrl=$url1")
                                    WebViewFragment.newInstance(url1, title)
                                }
                            } else {
                                null
                            }
                        }
                        selectedUrl
                    }
                }
            }

            newFragment?.let {
                setWebViewFragment(it)
                // replace swaps out whatever is in fl_container and tags the new fragment with the
                // title for later lookups; addToBackStack lets back return to the previous
                // content.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, it, tag)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    fun canWebGoBack():Boolean{
        // True only when a tracked web fragment reports through onBackPressed2 that it consumed
        // the back press; with none tracked the result is false.
        if (webViewFragment?.onBackPressed2() == true){
            return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onSignedOut and onUserInfoLoaded use ?. on mBinding, so they do nothing once it is
        // cleared here.
        mBinding = null
    }
}
