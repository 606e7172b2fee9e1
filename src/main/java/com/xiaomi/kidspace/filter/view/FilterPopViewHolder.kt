/*
 * Holds the binding for one row of the filter popup list so an adapter can reach its views.
 */
package com.xiaomi.kidspace.filter.view

import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemFilterPopWindowBinding

class FilterPopViewHolder(val binding: ItemFilterPopWindowBinding) : RecyclerView.ViewHolder(binding.root) {
}
