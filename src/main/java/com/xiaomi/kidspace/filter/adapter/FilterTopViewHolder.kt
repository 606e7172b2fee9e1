/*
 * Holds the generated binding of one top filter row.
 */
package com.xiaomi.kidspace.filter.adapter

import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemFilterTopBinding

class FilterTopViewHolder(mBinding: ItemFilterTopBinding) : RecyclerView.ViewHolder(mBinding.root) {
    var binding: ItemFilterTopBinding = mBinding
}
