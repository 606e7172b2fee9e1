/*
 * Binds a LocationDTO map row: the item and the fragment's ClickProxy become binding variables,
 * then the item's time string is turned into a display string kept in lastTimeStr.
 */
package com.miui.xm_base.itemwrapper

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BindingIds
import com.miui.xm_base.databinding.ItemMapViewBinding
import com.miui.xm_base.map.TimeUtils as MapTimeUtils
import com.miui.xm_base.result.data.HomeInfo
import com.miui.xm_base.ui.MainSubFragment
import com.miui.xm_base.utils.TimeUtils
import com.miui.xm_base.viewmodel.MainSubViewModel

class MapItemAdapter (private val mainSubViewModel: MainSubViewModel, private var clickProxy: MainSubFragment.ClickProxy
    ,private val lifecycle: Lifecycle
) : DataBindingItemBinder<HomeInfo.LocationDTO, ItemMapViewBinding>() {
    private var lastTimeStr = ""
    override fun bindBinding(holder: BaseDBViewHolder<ItemMapViewBinding>, item: HomeInfo.LocationDTO) {
        holder.binding.setVariable(BindingIds.item, item)
        holder.binding.setVariable(BindingIds.clickProxy,clickProxy)
        // 时间不是 "00:00" 时先解析再格式化
        val ampTimeProgress =
            if (!TextUtils.equals(item.time,"00:00"))  MapTimeUtils.parseTime(item.time) else 0L
        // A progress of 0, from "00:00" or from a parse that yields 0, keeps the raw item.time,
        // which must then be non-null or !! throws; any other value is formatted by
        // TimeUtils.formatTimeAgo.
        val time = if(ampTimeProgress == 0L) item.time!! else  TimeUtils.formatTimeAgo(ampTimeProgress)
        // Overwritten on each bind, so it holds only the most recently bound row's string.
        lastTimeStr = time

    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMapViewBinding = ItemMapViewBinding.inflate(layoutInflater, parent, false)
}
