/*
 * Fills a usage card with up to four per-app rows taken from a UsageDTO's details. Both
 * onViewHolderCreated and bindItem call cacheViews, which gathers the views of the four sub-rows
 * into index-aligned arrays kept on the binder. bindItem then hides every row and shows one per
 * non-null detail, filling in the category name, an icon looked up through toAppTypeId, a
 * formatted use time and a progress bar scaled against the first detail. The arrays are shared by
 * every holder of this binder, so they only describe the holder cached most recently.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.lib_common.ImageLoader
import com.miui.xm_base.BR
import com.miui.xm_base.BindingIds
import com.miui.xm_base.databinding.ItemDeviceUsageBinding
import com.miui.xm_base.old.oldData.CategoryDataUtils
import com.miui.xm_base.result.data.HomeInfo
import com.miui.xm_base.ui.MainSubChildFragment
import com.miui.xm_base.utils.AppTypeEnum
import com.miui.xm_base.utils.TimeUtils
import app.list.DataBindingItemBinder
import java.util.Locale

class DeviceUsageItemWrapper(
    private val clickProxy: MainSubChildFragment.ChildClickProxy) :
    DataBindingItemBinder<HomeInfo.UsageDTO, ItemDeviceUsageBinding>() {

    /**
     * Index i in each of these arrays belongs to sub-row subAppUsage(i+1); cacheViews fills all
     * five arrays together.
     */
    private lateinit var gs: Array<ViewGroup>
    private lateinit var tvsName: Array<TextView>
    private lateinit var tvsDes: Array<TextView>
    private lateinit var pbs: Array<ProgressBar>
    private lateinit var ivs: Array<ImageView>

    /**
     * The id returned here is later passed to ImageLoader.loadImageResource, so it is used as an
     * image resource id.
     */
    private fun toAppTypeId(appName: String?): Int? {
        return if (appName != null) {
            // Uses Locale.ROOT so uppercasing does not depend on the device locale. Names not in
            // AppTypeEnum map to null. A null name maps to OTHER.
            val upperName = appName.uppercase(Locale.ROOT)
            AppTypeEnum.values().firstOrNull { it.name == upperName }?.id
        } else {
            AppTypeEnum.OTHER.id
        }
    }

    override fun onViewHolderCreated(holder: BaseDBViewHolder<ItemDeviceUsageBinding>) {
        super.onViewHolderCreated(holder)
        cacheViews(holder)
    }

    private fun cacheViews(holder: BaseDBViewHolder<ItemDeviceUsageBinding>) {
        val g1 = holder.mDataBinding.subAppUsage1
        val g2 = holder.mDataBinding.subAppUsage2
        val g3 = holder.mDataBinding.subAppUsage3
        val g4 = holder.mDataBinding.subAppUsage4

        gs = arrayOf(g1.container, g2.container, g3.container, g4.container)
        tvsName = arrayOf(g1.name, g2.name, g3.name, g4.name)
        tvsDes = arrayOf(g1.description, g2.description, g3.description, g4.description)
        ivs = arrayOf(g1.icon, g2.icon, g3.icon, g4.icon)
        pbs = arrayOf(g1.progressBar, g2.progressBar, g3.progressBar, g4.progressBar)
    }

    override fun bindItem(holder: BaseDBViewHolder<ItemDeviceUsageBinding>, item: HomeInfo.UsageDTO) {
        holder.mDataBinding.setVariable(BR.usage, item)
        holder.mDataBinding.setVariable(BindingIds.clickProxy, clickProxy)
        // The arrays are shared, so they are taken again from this holder; otherwise they would
        // still point at the last created holder and this item would be drawn into another row.
        cacheViews(holder)
        // Every row is hidden first, so a reused holder does not keep rows that were shown for an
        // item with more details.
        gs.forEach { it.visibility = View.GONE }
        // The first non-null detail's use time is the 100% reference. For example, 30 against a first
        // entry of 120 gives 25. The default of 1 keeps the division defined when no time is known.
        var largestUsedTime = 1
        var referenceFound = false
        // Null details give a count of 0, so the loop is skipped and all rows stay hidden.
        val rangeEnd = item.details?.size ?: 0
        for (i in 0 until rangeEnd) {
            // Null entries are skipped and leave that group hidden.
            val dto = item.details?.get(i) ?: continue
            if (!referenceFound) {
                largestUsedTime = dto.useTime?.takeIf { it > 0 } ?: 1
                referenceFound = true
            }
            // Groups are made visible here. Groups past the detail count stay hidden.
            gs[i].visibility = View.VISIBLE
            tvsName[i].text = CategoryDataUtils.getCategoryName(mContext, dto.appType)
            val applicationIconResourceId: Int? = toAppTypeId(dto.appType)
            // When the app type matches no enum entry, no icon is loaded and the ImageView keeps
            // what it showed before.
            if (applicationIconResourceId != null) {
                ImageLoader.loadImageResource(mContext, applicationIconResourceId, ivs[i])
            }

            tvsDes[i].text =
                TimeUtils.formatRemainingDuration((dto.useTime ?: 0).toLong())
            tvsDes[i].textSize = 14f
            // Integer arithmetic drops the fraction: 50 against a reference of 120 gives 5000 /
            // 120 = 41.
            pbs[i].progress = ((dto.useTime ?: 0) * 100) / largestUsedTime
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                i: Int): ItemDeviceUsageBinding {
        return ItemDeviceUsageBinding.inflate(layoutInflater, parent, false)
    }


}
