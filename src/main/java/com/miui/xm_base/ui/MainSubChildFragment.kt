/*
 * Builds the child variant of the home sub-list. Prefetching is turned off, a usage row and a
 * function-area row are registered, and their clicks go through ChildClickProxy. The proxy reports
 * each click, applies a per-feature gate, then starts the matching activity with a bundle of user
 * and device details under extra_bundle. No device type check is made here. The only gates are a
 * phone-or-setting check for visit limits and XMBaseApplication.enabled for communication limits.
 */
package com.miui.xm_base.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.response.EmptyBody
import com.miui.lib_common.KaLogger
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.SystemSettingsHelper
import com.miui.lib_common.ToastUtils
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.XMBaseApplication
import com.miui.xm_base.base.BaseGuardActivity
import com.miui.xm_base.databinding.FragmentMainSubListBinding
import com.miui.xm_base.itemwrapper.DeviceUsageItemWrapper
import com.miui.xm_base.itemwrapper.FunctionsLiteWrapper
import com.miui.xm_base.itemwrapper.FunctionsWrapper
import com.miui.xm_base.result.data.HomeInfo
import com.miui.xm_base.viewmodel.MainSubChildViewModel
import com.miui.xm_base.viewmodel.MainSubViewModel

class MainSubChildFragment : MainSubFragment<FragmentMainSubListBinding, MainSubChildViewModel>() {

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        // 关闭列表预取
        binding?.recyclerView?.layoutManager?.let {
            // Prefetch is switched off only when the layout manager is a LinearLayoutManager.
            if (it is LinearLayoutManager) {
                it.setItemPrefetchEnabled(false)
                it.initialPrefetchItemCount = 0
            }
        }
    }

    override fun initList() {
        super.initList()
        adapter.let {
            // The usage row and the function-area row each get their own ChildClickProxy instance
            // over the same view model.
            it.addItemWrapper(HomeInfo.UsageDTO::class.java, DeviceUsageItemWrapper(ChildClickProxy(viewModel)), null)
            // Screens that are not large get FunctionsWrapper and large screens get
            // FunctionsLiteWrapper.
            val wrapper = if (!UiUtils.isLargeScreen())
                FunctionsWrapper(ChildClickProxy(viewModel))
            else
                FunctionsLiteWrapper(ChildClickProxy(viewModel))
            it.addItemWrapper(EmptyBody::class.java, wrapper, null)
        }
    }

    class ChildClickProxy(private val viewModel: MainSubViewModel) {
        private val tag = "ClickChildProxy"

        /**
         * Each of the four keys is set only when its source is non-null. The deviceType key
         * carries currentDevice.deviceName, and deviceModel carries currentDevice.model.
         */
        private fun getBundle(): Bundle {
            val bundle = Bundle()

            // 设置用户Id
            viewModel.userInfo?.userId?.also {
                KaLogger.debug(tag, "getBundle:userId: $it")
                bundle.putString("uid", it)
            }
            // 设置设备Id
            viewModel.currentDevice?.deviceId?.also {
                KaLogger.debug(tag, "getBundle: deviceId: $it")
                bundle.putString("deviceId", it)
            }
            // 设置设备Type
            viewModel.currentDevice?.deviceName?.also {
                KaLogger.debug(tag, "getBundle: deviceType: $it")
                bundle.putString("deviceType", it)
            }
            // 设置设备Model
            viewModel.currentDevice?.model?.also {
                KaLogger.debug(tag, "getBundle: deviceModel: $it")
                bundle.putString("deviceModel", it)
            }
            return bundle
        }

        fun onClick(v: View) {
            when (v.id) {
                R.id.tv_more -> {   // 屏幕时间管理
                    // The report runs before any gate, so a click that opens nothing is still
                    // counted.
                    PushStatReporter.reportFunctionClick("功能区", "屏幕时间管理")
                    // 屏管页面不检查设备类型
                    // 启动新页面
                    (v.context as BaseGuardActivity<*, *>).also {
                        val intent = Intent(it, BoardActivity::class.java)
                        intent.putExtra("extra_bundle", getBundle())
                        it.startActivity(intent)
                    }
                }
                R.id.fl_app -> {    // 应用管理
                    PushStatReporter.reportFunctionClick("功能区", "应用管理")
                    // 启动新页面
                    (v.context as BaseGuardActivity<*, *>).also {
                        val intent = Intent(it, AppManagerActivity::class.java)
                        intent.putExtra("extra_bundle", getBundle())
                        it.startActivity(intent)
                    }
                }
                R.id.fl_visit_limit -> {   // 访问限制
                    PushStatReporter.reportFunctionClick("功能区", "访问限制")
                    // The flag is written to MMKVGlobal on every click. TextUtils.equals accepts
                    // null, so a missing device or device name stores false.
                    MMKVGlobal.visitLimitPhone = TextUtils.equals(viewModel.currentDevice?.deviceName, "phone")
                    // Opens when the device name is exactly "phone" or when the global setting
                    // greenguard_open_p1 is non-zero, read as 0 when unset. For example, the name
                    // "pad" with the setting at 0 shows the no_entry_tip toast instead.
                    if (MMKVGlobal.visitLimitPhone || (SystemSettingsHelper.getGlobalInt("greenguard_open_p1", 0) != 0)) {
                        // 启动新页面
                        (v.context as BaseGuardActivity<*, *>).also { act ->
                            val intent = Intent(act, VisitLimitActivity::class.java)
                            intent.putExtra("extra_bundle", getBundle())
                            // startFromSelf is passed as true only on this path.
                            intent.putExtra("startFromSelf", true)
                            act.startActivity(intent)
                        }
                    } else {
                        ToastUtils.helper.show(UiUtils.getString(R.string.no_entry_tip))
                    }
                }
                R.id.fl_communication_limit -> {    // 通信限制
                    PushStatReporter.reportFunctionClick("功能区", "通信限制")
                    // When XMBaseApplication.enabled is false, nothing opens, though the click was
                    // already reported.
                    if (!XMBaseApplication.enabled) {
                        return
                    }
                    // 启动新页面
                    (v.context as BaseGuardActivity<*, *>).also {
                        val intent = Intent(it, CommunicationActivity::class.java)
                        intent.putExtra("extra_bundle", getBundle())
                        it.startActivity(intent)
                    }
                }
                R.id.fl_eyesight_protect -> { // 视力保护
                    PushStatReporter.reportFunctionClick("功能区", "视力保护")
                    // 启动新页面
                    (v.context as BaseGuardActivity<*, *>).also {
                        // Eye-sight protection opens with no gate, carrying the same bundle.
                        val intent = Intent(it, EyeSightActivity::class.java)
                        intent.putExtra("extra_bundle", getBundle())
                        it.startActivity(intent)
                    }
                }
            }
        }
    }
}
