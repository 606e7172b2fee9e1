/*
 * Fills a location row from a LocationDTO. The item and click proxy go to the layout as variables,
 * and then the row's two text views are set from the view model's current device and user state.
 * The time text is either the raw time string or a relative time built from the parsed time.
 */
package com.miui.xm_base.itemwrapper

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.UiUtils
import com.miui.xm_base.BR
import com.miui.xm_base.R
import com.miui.xm_base.databinding.ItemLocationDetailBinding
import com.miui.xm_base.map.TimeUtils.parseTime
import com.miui.xm_base.result.data.HomeInfo
import com.miui.xm_base.ui.MainSubFragment
import com.miui.xm_base.utils.TimeUtils
import com.miui.xm_base.viewmodel.MainSubViewModel

class LocationDetailWrapper(
    private val mainSubViewModel: MainSubViewModel,
    private var clickProxy: MainSubFragment.ClickProxy
) : DataBindingItemBinder<HomeInfo.LocationDTO, ItemLocationDetailBinding>() {

    /**
     * Writes the place into summaryView and the time line into titleView, so callers pass the name
     * first even though the views are named the other way round.
     */
    private fun setLocationTexts(
        locationName: String,
        timeContent: String,
        holder: BaseDBViewHolder<ItemLocationDetailBinding>
    ) {
        holder.binding.summaryView.text = locationName
        holder.binding.titleView.text = timeContent
    }

    override fun bindItem(
        holder: BaseDBViewHolder<ItemLocationDetailBinding>,
        item: HomeInfo.LocationDTO
    ) {

        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.clickProxy, clickProxy)

        // Example: time "00:00" gives 0L here, so timeString below becomes "00:00" and the row
        // reads the location_updated text followed by "00:00".
        val timeStamp: Long = if (TextUtils.equals(item.time, "00:00")) {
            0L
        } else {
            parseTime(item.time)
        }

        // Any zero timestamp falls back to the raw time, which must then be non-null or the !!
        // throws.
        var timeString = if (timeStamp == 0L) item.time!! else TimeUtils.formatTimeAgo(timeStamp)

        // With no current device, this method sets neither text.
        mainSubViewModel.currentDevice?.let {
            // Without type 1 on the device and with the user flag explicitly false, show the no-permission texts
            if (!it.containsType(1) && mainSubViewModel.userInfo?.vip == false) {
                val locationName = UiUtils.getText(R.string.unable_locate)

                val timeContent = UiUtils.getText(R.string.no_permission)

                setLocationTexts(locationName, timeContent, holder)
            } else {

                // On this branch locationName must be non-null, or the !! throws.
                val locationName = item.locationName!!
                val timeContent =
                    CommonApplication.requireInstance().getString(R.string.location_updated) + timeString

                setLocationTexts(locationName, timeContent, holder)
            }
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemLocationDetailBinding {
        return ItemLocationDetailBinding.inflate(layoutInflater, parent, false)
    }
}
