/*
 * Feeds categories to one SizerTopChildAdapter attached to the RecyclerView passed in, not to the
 * views of each holder. Every bind assigns its category to that single child adapter, so the
 * category bound last is the one shown.
 */
package com.xiaomi.kidspace.filter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemFilterTopBinding
import com.xiaomi.kidspace.filter.bean.FilterCategoryItem
import com.xiaomi.kidspace.filter.viewmodel.FilterViewModel

class FilterTopAdapter(
    private var filterViewModel: FilterViewModel,
    private var recyclerView: RecyclerView,
    private var onSelectDataChanged: (String, String) -> Unit
) : RecyclerView.Adapter<FilterTopViewHolder>() {

    /**
     * Replacing the list refreshes every row.
     */
    var categoryItems: List<FilterCategoryItem>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTopViewHolder {
        return FilterTopViewHolder(ItemFilterTopBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FilterTopViewHolder, position: Int) {
        categoryItems?.get(position)?.also { item ->
            holder.binding.run {
                // The child adapter is created on the first bind only. Its callback reads
                // categoryItem's key when a tag is clicked, so the key reported is that of the
                // most recently assigned category, paired with the clicked option id.
                if (recyclerView.adapter == null) {
                    recyclerView.adapter =
                        SizerTopChildAdapter(filterViewModel) { value ->
                            (recyclerView.adapter as? SizerTopChildAdapter)?.categoryItem?.key?.let {
                                onSelectDataChanged.invoke(it, value)
                            }
                        }
                }
                ((recyclerView.adapter) as SizerTopChildAdapter).categoryItem = item
            }

        }
    }

    override fun getItemCount(): Int = categoryItems?.size ?: 0
}
