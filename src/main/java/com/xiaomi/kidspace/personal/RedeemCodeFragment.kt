/*
 * Shows an input for a 12-character redeem code and submits it. The submit path is: button click
 * or the keyboard's done action, then validateAndSubmit checks the length, then submitRedeemCode
 * checks the network and calls VipViewModel.activateRedeemCode, then showActivateResult shows a
 * toast, posts a membership event and records the result. setupContent must run after
 * createContentView, because every listener works through the binding created there. Two listeners
 * move the input and the button while the keyboard is up: one driven by the navigation bar height,
 * and one driven by global layout.
 */
package com.xiaomi.kidspace.personal

import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.insets.NavigationBarHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.miui.lib_common.UiUtils
import com.xiaomi.businesslib.beans.RedeemCodeStatus
import com.xiaomi.children.app.utils.KspLog
import com.xiaomi.children.databinding.FragmentRedeemCodeBinding
import com.xiaomi.children.vip.event.JoinMemberShipEvent
import com.xiaomi.children.vip.viewmodel.VipModel
import com.xiaomi.children.vip.viewmodel.VipViewModel
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.utils.CustomToastUtil
import app.core.NetworkUtils
import params.TrackParamsBuilder

class RedeemCodeFragment : PersonalBaseFragment() {
    /**
     * Created lazily on the first submit and scoped to this fragment, so later submits reuse it.
     */
    private var viewModel: VipViewModel? = null

    /**
     * Assigned in createContentView. Most uses go through ?., but the global layout listener
     * dereferences it with !!.
     */
    private var binding: FragmentRedeemCodeBinding? = null
    /**
     * Records the last seen keyboard state, so the margin changes below run only when the state
     * flips. It starts as true, meaning hidden.
     */
    private var keyboardHidden = true

    override fun getSubtitle(): String = getString(R.string.login_first)

    override fun getTitle(): String = "兑换码"


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Uses the fragment's layoutInflater rather than the inflater parameter, and does not
        // attach the view to the container.
        binding = FragmentRedeemCodeBinding.inflate(layoutInflater,container,false)
        return binding!!.root
    }

    override fun setupContent() {
        // When hosted by RedeemCodeActivity, the back icon becomes black and the content
        // container's top margin is zeroed. Reassigning layoutParams makes the view lay out again.
        if (activity is RedeemCodeActivity) {
            getBinding()?.btnBack?.setImageResource(R.drawable.ic_back_black)
            getBinding()?.flPersonalContext?.run {
                layoutParams?.run {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        topMargin = 0
                        layoutParams = this
                    }

                }
            }
        }

        // A height of 0 is treated as the keyboard being hidden. Because of keyboardHidden, a
        // repeated 0 while already hidden changes nothing. Only a change from non-zero to zero, or
        // the reverse, updates the margins.
        NavigationBarHelper.listen(requireActivity()) { height: Int ->
            if (height == 0 && !keyboardHidden) {
                keyboardHidden = true
                binding?.vipEtCdkey?.run {
                    layoutParams.run {
                        // This is a hard cast, so it throws if the field's parent does not give it
                        // ConstraintLayout params.
                        val lp = layoutParams as ConstraintLayout.LayoutParams
                        lp.topMargin = this@RedeemCodeFragment.context?.resources?.getDimensionPixelSize(R.dimen.app_redeem_title_edittext_margin_top) ?: 0
                        layoutParams = lp
                    }
                }
                binding?.vipBtnActivate?.run {
                    layoutParams.run {
                        val lp = layoutParams as ConstraintLayout.LayoutParams
                        lp.topMargin = this@RedeemCodeFragment.context?.resources?.getDimensionPixelSize(R.dimen.app_redeem_title_button_margin_top) ?: 0
                        layoutParams = lp
                    }
                }
            }

            // The keyboard has appeared, so both views switch to the keyboard-specific top
            // margins.
            if (height != 0 && keyboardHidden) {
                keyboardHidden = false

                binding?.vipEtCdkey?.run {
                    layoutParams.run {
                        val lp = layoutParams as ConstraintLayout.LayoutParams
                        lp.topMargin = this@RedeemCodeFragment.context?.resources?.getDimensionPixelSize(R.dimen.app_redeem_title_edittext_margin_top_keyboard) ?: 0
                        layoutParams = lp
                    }
                }
                binding?.vipBtnActivate?.run {
                    layoutParams.run {
                        val lp = layoutParams as ConstraintLayout.LayoutParams
                        lp.topMargin = this@RedeemCodeFragment.context?.resources?.getDimensionPixelSize(R.dimen.detail_desc_margin_px64) ?: 0
                        layoutParams = lp
                    }
                }
            }
        }
        // The button starts out enabled. The text watcher may disable it later, but not when
        // hosted in RedeemCodeActivity.
        binding?.vipBtnActivate?.apply {
            isEnabled = true
            setTextColor(this@RedeemCodeFragment.resources.getColor(R.color.color_FFFFFF))
            setBackgroundResource(R.drawable.bg_vip_redeem_code_enabled)
        }

        //限制输入框字符为数字和英文字母
        val inputFilter =
            InputFilter { source, start, end, dest, dstart, dend ->
                val res = """[a-zA-Z0-9]+""".toRegex().matches(source.toString())
                // Each inserted chunk is checked as a whole. Pasting "AB-12" inserts nothing,
                // because one bad character rejects the whole chunk. On a deletion the source is
                // empty, and returning "" keeps the deletion as it is.
                if (!res)
                    ""
                else
                    source
            }

        //输入框 change 事件回调
        binding?.vipEtCdkey?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                // In RedeemCodeActivity the button is never disabled by length. validateAndSubmit
                // still rejects codes shorter than 12.
                if(activity is RedeemCodeActivity)
                    return

                val content = binding?.vipEtCdkey?.text.toString()
                // Only exactly 12 characters enable the button, so both 11 and 13 disable it. The
                // filter itself does not cap the length.
                if (TextUtils.isEmpty(content) || content.length != 12) {
                    binding?.vipBtnActivate?.apply {
                        isEnabled = false
                        setTextColor(this@RedeemCodeFragment.resources.getColor(R.color.color_FFFFFF))
                        setBackgroundResource(R.drawable.bg_vip_redeem_code_normal)
                    }
                } else {
                    enableActivateButton()
                }
            }
        })

        // Assigning filters replaces any filters already on the field, including any set in the
        // layout.
        binding?.vipEtCdkey?.filters = arrayOf(inputFilter)

        // On done, the code is submitted and focus is dropped. Returning true consumes the action,
        // and any other action falls through to default handling.
        binding?.vipEtCdkey?.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                //点击键盘完成按钮后的处理
                validateAndSubmit()
                binding?.vipEtCdkey?.clearFocus()
                return@setOnEditorActionListener  true
            }else{
                return@setOnEditorActionListener  false
            }
        }

        // The hint is hidden and the cursor shown while the field has focus. Both are restored
        // when it loses focus.
        binding?.vipEtCdkey?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding?.vipEtCdkey?.hint = ""
                binding?.vipEtCdkey?.isCursorVisible = true
            } else {
                binding?.vipEtCdkey?.isCursorVisible = false
                binding?.vipEtCdkey?.setHint(R.string.vip_input_cdkey)
            }
        }
        binding?.vipEtCdkey?.setOnClickListener(this::onViewClicked)
        binding?.vipBtnActivate?.setOnClickListener(this::onViewClicked)

        // The keyboard's height is the decor height minus the bottom of the visible frame. For
        // example, with height 2400, visible bottom 1500 and the button's bottom at 1800: the
        // covered height is 900, the space below the button is 600, and 900 − 600 > 0. So the root
        // scrolls up by 140.37dp and the button's margin becomes 31.41dp. Otherwise the root
        // scrolls back to 0.
        binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener {
            val r = Rect()
            //获取当前界面可视部分
            activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
            //获取屏幕的高度
            val screenHeight = activity?.window?.decorView?.height ?: 0
            //计算差值 得到被键盘弹起的高度
            val heightDifference: Int = screenHeight - r.bottom

            with(binding!!) {
                if (heightDifference - (screenHeight - vipBtnActivate.bottom) > 0) {
                    root.scrollTo(0, UiUtils.dpToPx(140.37f))

                    (vipBtnActivate.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = UiUtils.dpToPx(31.41f)
                        vipBtnActivate.layoutParams = this
                    }
                } else {
                    root.scrollTo(0, 0)
                }
            }
        }

        binding?.vipEtCdkey?.gravity = Gravity.CENTER
    }

    private fun validateAndSubmit() {
        binding?.vipEtCdkey?.isCursorVisible = false
        // Fewer than 12 characters gives a toast. Twelve or more goes on to submit, so overlong
        // codes still reach the server here.
        if (binding?.vipEtCdkey?.text.toString().length < 12) {
            //兑换码不完整
            CustomToastUtil.showToast(R.string.vip_input_total_key)
        } else {
            submitRedeemCode()
        }
    }

    private fun submitRedeemCode() {
        binding?.vipEtCdkey?.isCursorVisible = false
        // When offline, it returns before any tracking, so no "begin" event is recorded.
        if (!NetworkUtils.isConnected(context)) {
            CustomToastUtil.showToast(R.string.no_network_tip)
            return
        }
        val cdKey = binding?.vipEtCdkey?.text.toString()
        trackRedeemResult("begin", cdKey)
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(VipViewModel::class.java)
        }
        viewModel!!.activateRedeemCode(cdKey) { baseBean ->
            if (baseBean != null && (baseBean.code == 200 || baseBean.status == 0)) {
                showActivateResult(baseBean.data as RedeemCodeStatus?, cdKey)
            } else {
                KspLog.debug("RedeemCodeFragment", "status=${baseBean?.status}")
                CustomToastUtil.showToast(R.string.activate_failed)
            }
        }
    }

    /**
     * There are three outcomes. A successful activation posts the membership event and tracks
     * "success". If the server declines, its own status_msg is shown. A null result shows a
     * generic failure. Both failure cases track "fail".
     */
    private fun showActivateResult(result: RedeemCodeStatus?, cdKey: String?) {
        if (result != null) {
            if (result.activateSuccess()) {
                CustomToastUtil.showToast(R.string.activate_success)
                //刷新会员中心界面
                LiveEventBus.get(JoinMemberShipEvent::class.java)
                    .post(JoinMemberShipEvent(true))
                trackRedeemResult("success", cdKey)
            } else {
                CustomToastUtil.showToast(result.status_msg)
                trackRedeemResult("fail", cdKey)
            }
        } else {
            CustomToastUtil.showToast(R.string.activate_failed)
            trackRedeemResult("fail", cdKey)
        }
    }

    /**
     * Gives the button the same enabled look that setupContent applies at the start.
     */
    private fun enableActivateButton() {
        binding?.vipBtnActivate?.apply {
            isEnabled = true
            setTextColor(this@RedeemCodeFragment.resources.getColor(R.color.color_FFFFFF))
            setBackgroundResource(R.drawable.bg_vip_redeem_code_enabled)
        }
    }

    private fun trackActivateClick() {
        TrackParamsBuilder()
            .putTip("115.19.0.1.3000")
            .putElementName("兑换激活码")
            .putElementType("btn")
            .track()
    }

    /**
     * Each submission that gets past the network check records "begin", then at most one of
     * "success" or "fail", together with the entered code.
     */
    private fun trackRedeemResult(result: String, code: String?) {
        TrackParamsBuilder()
            .putTip("115.19.0.1.2939")
            .putString("state", result)
            .putString("code", code)
            .trackEvent("redeem")
    }

    /**
     * 点击事件
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.vip_btn_activate -> {
                // The click is tracked after validation, so it is recorded even when the code is
                // too short.
                validateAndSubmit()
                trackActivateClick()
            }
            R.id.vip_et_cdkey -> {
                // Clicking the field restores the cursor that validateAndSubmit and
                // submitRedeemCode hide.
                binding?.vipEtCdkey?.requestFocus()
                binding?.vipEtCdkey?.isCursorVisible = true
            }
        }
    }

    private fun trackPageView() {
        TrackParamsBuilder()
            .putBelongPage("激活码兑换页")
            .putIsVip(VipModel.getInstance().getChildVipState())
            .putIsFreecard(VipModel.getInstance().getMituVipState())
            .trackEvent("page_view")
    }

    /**
     * Removes the navigation bar listener registered in setupContent, but only while an activity
     * is still attached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            NavigationBarHelper.removeLayoutListener(it)
        }
    }

    override fun isBackButtonEnabled(): Boolean {
        // Inside RedeemCodeActivity the back button is always enabled. Elsewhere the base class
        // decides.
        return (activity is RedeemCodeActivity) || super.isBackButtonEnabled()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records another page view.
        trackPageView()
    }
}
