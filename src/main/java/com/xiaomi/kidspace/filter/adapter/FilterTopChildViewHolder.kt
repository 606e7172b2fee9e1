/*
 * Holds the generated binding of one option tag in the top filter row.
 */
package com.xiaomi.kidspace.filter.adapter

import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemFilterTopTextBinding

class FilterTopChildViewHolder(mBinding: ItemFilterTopTextBinding) : RecyclerView.ViewHolder(mBinding.root) {
    var binding: ItemFilterTopTextBinding = mBinding
}
