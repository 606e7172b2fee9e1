/*
 * Abstract RecyclerView adapter for the text rows of a filter pop window. Subclasses decide each
 * row's text, whether the row is highlighted and what a click does.
 */
package com.xiaomi.kidspace.filter.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemFilterPopWindowBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.ext.layoutInflater

abstract class SizerPopWindowAdapter<T> : RecyclerView.Adapter<FilterPopViewHolder>() {

    /**
     * Replacing the list redraws every row, and a null list shows zero rows.
     */
    var items: List<T>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Changing this alone does not redraw rows; it is applied as each row's left padding when the
     * row is bound.
     */
    var padding: Int = 0

    abstract fun isItemSelected(item: T): Boolean
    abstract fun onItemSelected(position: Int)
    abstract fun getItemText(item: T): String

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterPopViewHolder {
        val binding = ItemFilterPopWindowBinding.inflate(parent.layoutInflater, parent, false)
        return FilterPopViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: FilterPopViewHolder, position: Int) {
        items?.get(position)?.let {
            // The color is set on every bind because holders are reused: selected rows get
            // color_3482FF and other rows get color_7986A0.
            if (isItemSelected(it)) {
                holder.binding.root.setTextColor(holder.binding.root.context.getColor(R.color.color_3482FF))
            } else {
                holder.binding.root.setTextColor(holder.binding.root.context.getColor(R.color.color_7986A0))
            }
        }

        holder.binding.root.text = getItemText(items!![position])
        holder.binding.root.setPadding(padding, holder.binding.root.paddingTop, holder.binding.root.paddingRight, holder.binding.root.paddingBottom)
        // The click reports the position this row had when it was bound.
        holder.binding.root.setOnClickListener { onItemSelected(position) }
    }
}
