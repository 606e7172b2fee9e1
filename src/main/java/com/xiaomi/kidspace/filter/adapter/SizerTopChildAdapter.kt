/*
 * Shows one category's options as tags, highlighting the selected tag with a tinted background and
 * blue text. selectedPosition mirrors which option carries the select flag. Assigning categoryItem
 * recomputes it and rebinds every tag. Clicks go to onItemClick, which ignores repeat taps and
 * taps while the view model is loading, then moves the flag, refreshes the old and new tags, and
 * reports the option id as a string.
 */
package com.xiaomi.kidspace.filter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrerex.tvhome.model.DisplayItem
import com.xiaomi.children.databinding.ItemFilterTopTextBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.filter.bean.FilterCategoryItem
import com.xiaomi.kidspace.filter.viewmodel.FilterViewModel

class SizerTopChildAdapter(private var filterViewModel: FilterViewModel, private var onSelectItem: (String) -> Unit) :
    RecyclerView.Adapter<FilterTopChildViewHolder>() {

    /**
     * -1 means no option is selected.
     */
    private var selectedPosition = -1
    var categoryItem: FilterCategoryItem? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            selectedPosition = -1
            // When several options are flagged, the last one wins: flags at indices 1 and 3 give
            // 3.
            value?.items?.forEachIndexed { index, selectOption ->
                if (selectOption.select) {
                    selectedPosition = index
                }
            }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTopChildViewHolder {
        return FilterTopChildViewHolder(
            ItemFilterTopTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: FilterTopChildViewHolder, position: Int) {
        categoryItem?.items?.get(position)?.let { filterTypeTag ->
            if (filterTypeTag.select) {
                holder.binding.root.delegate.setBackgroundColor(holder.binding.root.context.getColor(R.color.personal_center_F6F9FF))
                holder.binding.root.setTextColor(holder.binding.root.context.getColor(R.color.color_3482FF))
            } else {
                holder.binding.root.delegate.setBackgroundColor(holder.binding.root.context.getColor(R.color.transparent))
                holder.binding.root.setTextColor(holder.binding.root.context.getColor(R.color.color_1C2B47))
            }
            holder.binding.root.text = filterTypeTag.title
            // The position is captured at bind time, and the selected-state rebinds refresh it.
            holder.binding.root.setOnClickListener { onItemClick(position, this, filterTypeTag, it) }
        }
    }

    override fun getItemCount(): Int = categoryItem?.items?.size ?: 0

    companion object {

        private fun onItemClick(
            position: Int,
            adapter: SizerTopChildAdapter,
            filterTypeTag: DisplayItem.SelectOption,
            v: View?
        ) {
            // Tapping the selected tag again, or tapping any tag while loading, leaves both the
            // state and the callback untouched.
            if (position == adapter.selectedPosition || adapter.filterViewModel.isLoading) {
                return
            }
            filterTypeTag.select = true
            // The previous flag is cleared and its tag redrawn only when an earlier selection
            // exists.
            if (adapter.selectedPosition != -1) {
                adapter.categoryItem?.items?.get(adapter.selectedPosition)?.select = false
                adapter.notifyItemChanged(adapter.selectedPosition, 0)
            }
            adapter.notifyItemChanged(position, 0)
            adapter.selectedPosition = position
            // Fires after the local state is updated; FilterTopAdapter pairs this id with the
            // category key.
            adapter.onSelectItem.invoke(filterTypeTag.id.toString())
        }
    }
}
