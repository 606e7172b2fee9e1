/*
 * Shows a device's location details. readArguments copies the passed coordinates, address and time
 * into the view model, builds the "updated" text, then loads either full data or the last known
 * position depending on whether the coordinates are valid. ClickListener, bound through data
 * binding, refreshes, toggles the trail list and fence group, and opens fence adding.
 */
package com.miui.xm_base.map

import android.content.res.Configuration
import android.view.View
import com.miui.lib_arch.DataBindingConfig
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.xm_base.BR
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragment
import com.miui.xm_base.databinding.FragmentLocationDetailBinding
import com.miui.xm_base.utils.TimeUtils
import com.miui.xm_base.map.TimeUtils as TimeParser

class LocationDetailFragment :
    BaseGuardFragment<FragmentLocationDetailBinding, LocationDetailViewModel>() {

    override fun getBindingConfig(): DataBindingConfig {
        // mViewModel must be set before the config is built, because the config hands viewModel to
        // the layout.
        mViewModel = getActivityViewModel(LocationDetailViewModel::class.java)
        return DataBindingConfig(
            R.layout.fragment_location_detail,
            BR.viewModel,
            viewModel
        ).addBinding(BR.clickListener, ClickListener())
    }

    override fun readArguments() {
        super.readArguments()
        // With no arguments bundle these pass null; a missing key passes 0.0.
        viewModel.setLongitude(arguments?.getDouble("longitude", 0.0))
        viewModel.setLatitude(arguments?.getDouble("latitude", 0.0))
        // The no_address default applies only when a bundle exists without the key; with no
        // bundle, status becomes null.
        viewModel.status = arguments?.getString("address", UiUtils.getText(R.string.no_address))
        val timeStamp = arguments?.getString("time", null)
        // Example: no "time" argument, or a parse result of 0, gives date 0, so the current time
        // is shown instead.
        val date: Long = if (timeStamp != null) TimeParser.parseTime(timeStamp) else 0
        val timeText: String? = if (date == 0L) {
            com.miui.xm_base.utils.TimeUtils.formatWithPattern(System.currentTimeMillis())
        } else {
            // 使用格式化工具
            com.miui.xm_base.utils.TimeUtils.formatWithPattern(date)
        }
        viewModel.extra =
            CommonApplication.requireInstance()
                .getString(R.string.location_updated) + timeText
        viewModel.deviceId = deviceId
        viewModel.userId = uid
        PushStatReporter.syncStorage(false)
        // Called last, after deviceId and uid are set, because both loads use them.
        requestLocation()
    }

    private fun requestLocation() {

        // Valid passed coordinates load everything, with the extra true flag; otherwise the last
        // stored position is fetched. Null ids become empty strings.
        if (viewModel.isValidPosition(viewModel.getLatitude(), viewModel.getLongitude())) {
            viewModel.loadAllData(uid.orEmpty(), deviceId.orEmpty(), true)
        } else {
            viewModel.loadLastPosition(uid.orEmpty(), deviceId.orEmpty())
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs on every configuration change and is skipped while popup is null.
        viewModel.popup?.f()
    }


    inner class ClickListener {
        fun onClick(view: View) {
            // Rebuilt on each click with the current fence count; click_content is set only for
            // the four handled views.
            val params = mutableMapOf<String, Any>("fences_number" to viewModel.fenceList.size)
            when (view.id) {
                R.id.iv_refresh -> {
                    viewModel.loadAllData(uid.orEmpty(), deviceId.orEmpty())
                    params["click_content"] = "刷新定位"
                }

                R.id.iv_trail -> {
                    viewModel.toggleTrailList()
                    params["click_content"] = "查看距离"
                }

                R.id.iv_fence -> {
                    // Assumes fenceGroupVisible already holds a value; !! throws otherwise.
                    viewModel.setFenceGroupVisible(!viewModel.fenceGroupVisible.value!!)
                    params["click_content"] = "查看电子围栏"
                }

                R.id.tv_add_fence -> {
                    viewModel.setAddFenceVisible(true)
                    params["click_content"] = "添加安全围栏"
                }
            }

            // Only clicks on one of the four handled views trigger the sync.
            if (params["click_content"] != null){
                PushStatReporter.syncStorage(false)
            }
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()

    }
}
