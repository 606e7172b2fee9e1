/*
 * Binds HomeTabEntity items to tab rows and keeps track of a single selected position. On the
 * first bind of an item flagged isSelected, it records that position and fires onTabSelected. A
 * click clears the old item's flag and refreshes the old row with notifyItemChanged. It then sets
 * the clicked item's flag, restyles that row directly, and passes the item's action and requestId
 * to the callback. applyTabStyle takes the background, text color and icon from the item's
 * selected or unselected fields.
 */
package com.xiaomi.kidspace.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemHomeMainLeftTabBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.ext.setOnClickWithDelay

/**
 * 首页左侧 Tab 列表适配器
 */
class HomeTabAdapter(
    var items: List<HomeTabEntity>?,
    private val onTabSelected: ((String, String, HomeTabEntity) -> Unit)?
) : RecyclerView.Adapter<TabViewHolder>() {

    // 用于标记当前选中项

    var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val binding = ItemHomeMainLeftTabBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TabViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = items?.get(position) ?: return
        holder.binding.tvStudy.text = item.text

        applyTabStyle(item, holder)

        // 初始化：如果尚未记录选中项，记录首个已选中的项并回调
        if (selectedPosition == RecyclerView.NO_POSITION &&
            item.isSelected
        ) {
            // Only the first bound item with isSelected is recorded. The callback fires during
            // binding, before any click.
            selectedPosition = position
            onTabSelected?.invoke(item.action, item.requestId, item)
        }

        // The listener keeps the position from bind time.
        holder.binding.root.setOnClickWithDelay {
            if (selectedPosition == position) return@setOnClickWithDelay

            // 更新数据
            val oldPosition = selectedPosition
            // Before anything is selected, oldPosition is NO_POSITION (-1). getOrNull then returns
            // null and this step is skipped.
            items?.getOrNull(oldPosition)?.let { oldItem ->
                oldItem.isSelected = false
                // The payload overload is not overridden, so RecyclerView falls back to a full
                // rebind, which draws the old row as unselected.
                notifyItemChanged(oldPosition, 0) // 更新旧项
            }

            selectedPosition = position
            item.isSelected = true
            // The clicked row is restyled in place rather than rebound.
            applyTabStyle(item, holder) // 更新新项

            onTabSelected?.invoke(item.action, item.requestId, item)
        }
    }

    private fun applyTabStyle(item: HomeTabEntity, holder: TabViewHolder) {
        if (item.isSelected) {
            holder.binding.viewStudyBg.setBackgroundResource(item.selectBackground)
            // Color.parseColor throws IllegalArgumentException on a malformed color string.
            holder.binding.tvStudy.setTextColor(Color.parseColor(item.selectTextColor))
            holder.binding.imgStudy.setImageResource(item.selectIcon)
        } else {
            holder.binding.viewStudyBg.setBackgroundColor(
                holder.binding.root.context.resources.getColor(R.color.transparent)
            )
            holder.binding.tvStudy.setTextColor(Color.parseColor(item.unSelectTextColor))
            holder.binding.imgStudy.setImageResource(item.unselectIcon)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    fun getOnTabSelected(): ((String, String, HomeTabEntity) -> Unit)? {
        return onTabSelected
    }
}
