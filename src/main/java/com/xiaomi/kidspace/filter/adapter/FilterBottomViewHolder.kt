/*
 * Holds the generated binding of a bottom filter cell so the adapter can reach its text view.
 */
package com.xiaomi.kidspace.filter.adapter

import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemFilterBottomTextBinding

class FilterBottomViewHolder(mBinding: ItemFilterBottomTextBinding) : RecyclerView.ViewHolder(mBinding.root) {
    var binding: ItemFilterBottomTextBinding = mBinding
}
