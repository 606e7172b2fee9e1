/*
 * Runs the remote management screen. A switch stored in LocalSettingManager.remoteManager decides
 * whether a binding request goes to the view model, and the view model's QR-code and
 * binding-result LiveData update the views. The QR URL and the binding limit state are kept in
 * fields, so loadQrcode can redraw from whichever result arrives last. Up to two bound users are
 * listed, and each can be unbound after a confirmation dialog. Turning the switch off hides the QR
 * and binding rows and cancels pending view model messages.
 */
package com.xiaomi.kidspace.paternalism

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.miui.lib_common.KaLogger
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.businesslib.dialog.CustomAlertDialog
import com.xiaomi.children.app.App
import com.xiaomi.children.databinding.FragmentRemoteManagementBinding
import com.xiaomi.feature.account.data.UserInfo
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.paternalism.bean.BindingsBean
import com.xiaomi.kidspace.paternalism.bean.QrBindingResult
import com.xiaomi.kidspace.paternalism.bean.ResponseQrcodeBen
import com.xiaomi.talvorix.paternalism.viewmodel.RemoteManagementViewModel
import com.xiaomi.kidspace.personal.PersonalBaseFragment
import utils.NumberUtil

/**
 * 远程管控页面.
 *
 * 核心功能：
 *  1. 用户信息加载后，初始化开关状态.
 *  2. 根据开关状态加载绑定二维码.
 *  3. 展示已绑定用户（最多显示前2个）.
 *  4. 解绑
 *  5. 当绑定限制状态不小于2时，显示超限二维码图片.
 */
class RemoteManagementFragment : PersonalBaseFragment() {

    /**
     * When the application context is the App object, the view model is scoped to it rather than
     * to this fragment; otherwise the fragment itself is the owner.
     */
    private val viewModel: RemoteManagementViewModel by viewModels(ownerProducer = {
        (requireContext().applicationContext as? App) ?: this
    })

    /**
     * Assigned in createContentView; the other methods reach the views through it.
     */
    private var binding6: FragmentRemoteManagementBinding? = null
    /**
     * Stays empty until the first QR response arrives; loadQrcode returns early while it is empty.
     */
    private var wxQrcodeUrl: String = ""
    /**
     * Copied from the latest binding result; any value of 2 or more makes loadQrcode show the
     * exceed image instead of the URL.
     */
    private var bindingLimitState: Int = 0

    override fun getTitle(): String {
        return "远程管控"
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding6 = FragmentRemoteManagementBinding.inflate(layoutInflater, container, false)
        return binding6!!.root
    }

    override fun setupContent() {
        getBinding()?.tvLoginTitle?.text = "登录账号开启远程管控"
        getBinding()?.tvLoginTip?.text = "登录账号后才能开启远程管控哦～"

        KaLogger.debug("RemoteManagementFragment","initView: LocalSettingManager.remoteManager=${LocalSettingManager.remoteManager}")
        // At startup the switch listener has not run yet, so the QR and binding rows are hidden
        // here when the stored state is off.
        if (!LocalSettingManager.remoteManager) {
            resetViews()
        }
        binding6?.fivOpenRemote?.switchButton?.setOnCheckedChangeListener { _, isChecked ->
            KaLogger.debug("RemoteManagementFragment", "switchButton: isChecked=$isChecked")
            // The state is saved before the request, so onQrcodeLoaded and handleBindingResult can
            // check it when their results arrive and skip drawing if the switch has since been
            // turned off.
            LocalSettingManager.remoteManager = isChecked
            if (isChecked) {
                viewModel.bindingRequest()
            } else {
                resetViews()
            }
        }
        observeViewModel()
    }

    override fun onUserInfoLoaded(userInfo: UserInfo) {
        super.onUserInfoLoaded(userInfo)
        // The switch shows the stored value only after user info has loaded.
        binding6?.let { b ->
            b.fivOpenRemote?.let { fId ->
                fId.switchButton?.isChecked = LocalSettingManager.remoteManager
            }
        }
    }

    private fun observeViewModel() {
        // The observers are bound to viewLifecycleOwner, so they stop receiving updates once the
        // fragment's view is destroyed.
        viewModel.qrcodeLiveData.observe(viewLifecycleOwner) { resp ->
            onQrcodeLoaded(resp)
        }

        viewModel.bindingResultLiveData.observe(viewLifecycleOwner) { result ->
            handleBindingResult(result)
        }
    }

    private fun resetViews() {
        binding6?.ivPaternalismRemoteQr?.visibility = View.GONE
        binding6?.tvPaternalismRemoteQrTip?.visibility = View.GONE

        binding6?.clPaternalismRemoteBinding1?.visibility = View.GONE
        binding6?.clPaternalismRemoteBinding2?.visibility = View.GONE

        viewModel.cancelPendingMessages()
    }

    private fun onQrcodeLoaded(data: ResponseQrcodeBen) {
        // The URL is kept even while the switch is off, so a later binding result can still draw
        // it.
        wxQrcodeUrl = data.wx_qrcode_url
        if (LocalSettingManager.remoteManager) {
            loadQrcode()
            binding6?.ivPaternalismRemoteQr?.visibility = View.VISIBLE
            binding6?.tvPaternalismRemoteQrTip?.visibility = View.VISIBLE
        }
    }

    /**
     * A null result is ignored. Both rows are hidden first, so a shorter list leaves no stale row:
     * going from 2 bindings to 1 shows only row 1. Entries past index 1 are never shown, and a
     * null bindings list keeps both rows hidden.
     */
    private fun handleBindingResult(result: QrBindingResult?) {
        result?.let { data ->
            bindingLimitState = data.binding_limit_state
            binding6?.clPaternalismRemoteBinding1?.visibility = View.GONE
            binding6?.clPaternalismRemoteBinding2?.visibility = View.GONE
            if (LocalSettingManager.remoteManager) {
                // The QR is redrawn because the new limit state may switch it between the URL and
                // the exceed image.
                loadQrcode()
                data.bindings?.forEachIndexed { index, bindingsBean ->
                    when (index) {
                        0 -> {
                            binding6?.clPaternalismRemoteBinding1?.visibility = View.VISIBLE
                            binding6?.tvPaternalismRemoteBindingName1?.text =
                                getString(R.string.remote_manager_user_tv, bindingsBean.wx_nickname)
                            binding6?.tvPaternalismRemoteBindingFun1?.setOnClickListener {
                                onFirstBindingUnbind(bindingsBean, it)
                            }
                        }

                        1 -> {
                            binding6?.clPaternalismRemoteBinding2?.visibility = View.VISIBLE
                            binding6?.tvPaternalismRemoteBindingName2?.text =
                                getString(R.string.remote_manager_user_tv, bindingsBean.wx_nickname)
                            binding6?.tvPaternalismRemoteBindingFun2?.setOnClickListener {
                                onSecondBindingUnbind(bindingsBean, it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both row handlers pass the entry's binding_tid to the confirmation dialog.
     */
    private fun onFirstBindingUnbind(bindingsBean: BindingsBean, view: View) {
        val bindingTid = bindingsBean.binding_tid
        showUnbindDialog(bindingTid)
    }

    private fun onSecondBindingUnbind(bindingsBean: BindingsBean, view: View) {
        val bindingTid = bindingsBean.binding_tid
        showUnbindDialog(bindingTid)
    }


    private fun loadQrcode() {
        if (NumberUtil.isEmpty(wxQrcodeUrl)) return
        // For example, limit state 2 shows ic_qr_exceed even when a URL exists, while state 1
        // loads the URL behind a loading placeholder. Nothing is drawn while context is null.
        if (bindingLimitState >= 2) {
            context?.let {
                Glide.with(it).load(R.drawable.ic_qr_exceed).into(binding6!!.ivPaternalismRemoteQr)
            }
        } else {
            context?.let {
                Glide.with(it).load(wxQrcodeUrl)
                    .placeholder(R.drawable.ic_qr_loading)
                    .into(binding6!!.ivPaternalismRemoteQr)
            }
        }

    }

    /**
     * Only confirm calls viewModel.unbind with the given id; cancel does nothing.
     */
    private fun showUnbindDialog(bindingTid: String) {
        CustomAlertDialog.Builder(activity)
            .setTitle("解绑确认")
            .setMessage("确认解除绑定吗？")
            .setLeftTitle(getString(R.string.mine_birthday_dialog_cancel))
            .setRightTitle(getString(R.string.mine_birthday_dialog_confirm))
            .setCancelable2(true)
            .setCallback(object : CustomAlertDialog.ConfirmCallback {
                override fun cancel() {

                }

                override fun confirm() {
                    viewModel.unbind(bindingTid)
                }
            }).build().show()
    }

    override fun onSignedOut() {
        super.onSignedOut()
    }

    override fun onDestroy() {
        // Pending view model messages are cancelled here as well as when the switch is turned off.
        viewModel.cancelPendingMessages()
        super.onDestroy()
    }
}
