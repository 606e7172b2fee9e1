/*
 * Builds the adult variant of the home sub-list. It turns off RecyclerView prefetching, registers
 * a weather row and a function-area row, and routes function-area clicks through AdultClickProxy.
 * The proxy reports each click and checks the current device's types. It then either raises the
 * guard status on the view model or opens the matching activity with a bundle carrying the user
 * and device ids.
 */
package com.miui.xm_base.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.response.BlankRequest
import com.miui.lib_common.KaLogger
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.XMBaseApplication
import com.miui.xm_base.base.BaseGuardActivity
import com.miui.xm_base.databinding.FragmentMainSubListBinding
import com.miui.xm_base.itemwrapper.AdultFunctionsAdapter
import com.miui.xm_base.itemwrapper.AdultFunctionsLiteAdapter
import com.miui.xm_base.itemwrapper.WeatherItem
import com.miui.xm_base.result.data.HomeInfo
import com.miui.xm_base.viewmodel.MainSubAdultViewModel
import com.miui.xm_base.viewmodel.MainSubViewModel

class MainSubAdultFragment : MainSubFragment<FragmentMainSubListBinding, MainSubAdultViewModel>() {

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        // 关闭列表预取
        binding?.recyclerView?.layoutManager?.let {
            // Prefetch is switched off only when the layout manager is a LinearLayoutManager; any
            // other manager is left unchanged.
            if (it is LinearLayoutManager) {
                it.setItemPrefetchEnabled(false)
                it.initialPrefetchItemCount = 0
            }
        }
    }

    override fun initList() {
        // super.initList registers its rows first, and the rows below are added after them.
        super.initList()
        adapter.let {
            it.addItemWrapper(HomeInfo.WeatherDTO::class.java, WeatherItem(), null)
            // Screens that are not large get AdultFunctionsAdapter and large screens get
            // AdultFunctionsLiteAdapter, both driven by an AdultClickProxy over the same view
            // model.
            val wrapper = if (!UiUtils.isLargeScreen())
                AdultFunctionsAdapter(AdultClickProxy(viewModel))
            else
                AdultFunctionsLiteAdapter(AdultClickProxy(viewModel))
            it.addItemWrapper(BlankRequest::class.java, wrapper, null)
        }
    }

    class AdultClickProxy(private val viewModel: MainSubViewModel) {
        private val tag = "ClickAdultProxy"
        /**
         * Each key is added only when its value exists, so a missing user or device leaves uid or
         * deviceId out of the bundle.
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
            return bundle
        }

        fun onClick(v: View) {
            when (v.id) {
                R.id.fl_app -> {    // 应用管理
                    // The click is reported before any check, so it is counted even when no page
                    // opens.
                    PushStatReporter.reportFunctionClick("功能区", "应用管理")
                    // With no current device, nothing further happens.
                    viewModel.currentDevice?.also {
                        // 检查设备类型是否符合要求
                        if (!it.containsType(2)) {
                            viewModel.setGuardStatus(true)
                            return
                        }
                        // 启动新页面
                        (v.context as BaseGuardActivity<*, *>).also { act ->
                            val intent = Intent(act, AppManagerActivity::class.java)
                            intent.putExtra("extra_bundle", getBundle())
                            act.startActivity(intent)
                        }
                    }
                }
                R.id.fl_danger_intercept -> {   // 危险拦截
                    PushStatReporter.reportFunctionClick("功能区", "危险拦截")
                    // When XMBaseApplication.enabled is false, the click goes no further than the
                    // report.
                    if (!XMBaseApplication.enabled) {
                        return
                    }
                    viewModel.currentDevice?.also {
                        // 检查设备类型是否符合要求
                        if (!it.containsType(3)) {
                            viewModel.setGuardStatus(true)
                            return
                        }
                        // 启动新页面
                        (v.context as BaseGuardActivity<*, *>).also { act ->
                            val intent = Intent(act, DangerInterceptActivity::class.java)
                            intent.putExtra("extra_bundle", getBundle())
                            act.startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
