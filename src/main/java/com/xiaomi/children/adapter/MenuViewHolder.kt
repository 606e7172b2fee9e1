/*
 * Keeps the inflated row binding so MenuAdapter can reach each row's views when binding.
 */
package com.xiaomi.children.adapter

import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemRecyclePersonalLeftBinding

class MenuViewHolder(val mBinding: ItemRecyclePersonalLeftBinding) :
    RecyclerView.ViewHolder(mBinding.root) {

}
