/*
 * Shows one text cell for each visible filter category. Each cell is labelled with the title of
 * its selected option, or of the first option when none is selected. Tapping a cell opens a shared
 * popup that lists that category's options, with the arrow pointing up while the popup is open and
 * down after it closes. Choosing an option reports the category key and the option id through
 * onSelectDataChanged. It then moves the select flag inside the shared option list and rebinds
 * only that cell.
 */
package com.xiaomi.kidspace.filter.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextHolder
import com.fenrerex.tvhome.model.DisplayItem
import com.xiaomi.children.databinding.ItemFilterBottomTextBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.ext.layoutInflater
import com.xiaomi.kidspace.filter.bean.FilterCategoryItem
import com.xiaomi.kidspace.filter.view.SingleSelectPopWindow

class FilterBottomAdapter(var mContext: Context, var onSelectDataChanged: (String, String) -> Unit) :
    RecyclerView.Adapter<FilterBottomViewHolder>() {

   /**
    * Created on first tap and shared by every cell; each showPopWindow call replaces its listeners
    * and data, so only the most recently opened category receives selections.
    */
   private val singleSelectPopWindow by lazy {
        SingleSelectPopWindow<DisplayItem.SelectOption>(mContext,
            { it.title },
            { it.select }
        )
    }

    /**
     * Full list, including hidden categories; adapter positions never index this list directly.
     */
    private var categoryItems: List<FilterCategoryItem>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setCategoryItems(items: List<FilterCategoryItem>?) {
        categoryItems = items
        notifyDataSetChanged()
    }

    /**
     * Builds a new filtered list on each call, and every position refers to it: for categories A
     * (visible), B (hidden), C (visible), position 1 is C.
     */
    fun getVisibleItems() = categoryItems?.filter { it.visibile }


    override fun getItemCount(): Int {
        return getVisibleItems()?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterBottomViewHolder {
        return FilterBottomViewHolder(ItemFilterBottomTextBinding.inflate(parent.layoutInflater, parent, false))
    }


    override fun onBindViewHolder(holder: FilterBottomViewHolder, position: Int) {
        getVisibleItems()?.let {
            val itemData = it[position]
            // Falls back to 0 when nothing is selected, so each category needs at least one option
            // before the next line indexes it.
            val selectIndex = findSelectedIndex(itemData)
            holder.binding.textView.text = itemData.items[selectIndex].title
            val layoutParams = holder.binding.textView.layoutParams as? FrameLayout.LayoutParams
            if (layoutParams != null) {
                // The first column is left-aligned with padding, the others are centered
                if (position == 0) {
                    // Layout params are reassigned only when the gravity actually changes, which
                    // avoids requesting a layout on every bind.
                    if (layoutParams.gravity != Gravity.LEFT) {
                        layoutParams.gravity = Gravity.LEFT
                        holder.binding.textView.layoutParams = layoutParams
                    }
                    holder.binding.textView.setPadding(
                        mContext.resources.getDimension(R.dimen.item_filter_bottom_text_text_view_paddingHorizontal)
                            .toInt(), 0, 0, 0
                    )
                } else {
                    if (layoutParams.gravity != Gravity.CENTER_HORIZONTAL) {
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                        holder.binding.textView.layoutParams = layoutParams
                    }
                    // Clears padding that a recycled holder may keep from having shown the first
                    // column.
                    holder.binding.textView.setPadding(0, 0, 0, 0)
                }
            }
            // The listener captures this bind's position and item; notifyItemChanged after a
            // selection rebinds the cell and replaces it.
            holder.binding.root.setOnClickListener { postShowPopWindow(holder, position, itemData, it) }
        }
    }

    private fun postShowPopWindow(
        holder: FilterBottomViewHolder,
        position: Int,
        itemData: FilterCategoryItem,
        it: View
    ) {
        // Defers opening the popup to a later pass of the view's message queue instead of doing it
        // inside the click callback.
        holder.binding.textView.post { showPopWindow(holder, position, itemData, it) }
    }

    private fun showPopWindow(
        holder: FilterBottomViewHolder,
        position: Int,
        itemData: FilterCategoryItem,
        it: View
    ) {
        refreshArrow(holder, true)
        if (position == 0) {
            singleSelectPopWindow.setPadding(
                mContext.resources.getDimension(R.dimen.item_filter_bottom_text_text_view_paddingHorizontal)
                    .toInt()
            )
        } else {
            // Offsets the popup content to line up with the centred text: a 200 px cell with 120
            // px of text gives 40.
            singleSelectPopWindow.setPadding((holder.binding.root.width - holder.binding.textView.width) / 2)
        }
        singleSelectPopWindow.setDismissListener {
            refreshArrow(holder, false)
        }
        singleSelectPopWindow.setSelectListener {
            // Reports the choice before the local flags move; the id is passed on as a string.
            onSelectDataChanged.invoke(itemData.key, itemData.items[it].id.toString())
            singleSelectPopWindow.dismiss()
            // Only the first flagged option is cleared, which keeps exactly one selected when the
            // list started with at most one.
            itemData.items.firstOrNull { it.select }?.select = false
            itemData.items[it].select = true
            // The payload marks a partial change, and the default payload handling still runs the
            // full onBindViewHolder above.
            notifyItemChanged(position, 0)
        }
        singleSelectPopWindow.setData(itemData.items)
        singleSelectPopWindow.show(it, 0, 0)
    }

    private fun findSelectedIndex(itemData: FilterCategoryItem) =
        itemData.items.indexOfFirst { it.select }.takeIf { it != -1 } ?: 0

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun refreshArrow(holder: FilterBottomViewHolder, up: Boolean) {
        val drawable =
            ContextHolder.getResources().getDrawable(if (up) R.drawable.ic_up_arrow else R.drawable.ic_down_arrow, null)
        // setCompoundDrawables uses the drawable's own bounds, so they are set here from its
        // minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        holder.binding.textView.setCompoundDrawables(null, null, drawable, null)
    }
}
