/*
 * Keeps the row binding so the adapter can set the channel views directly.
 */
package com.xiaomi.kidspace.paternalism

import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemCartoonsChannelBinding

/**
 * @desc: 子列表的viewHolder
 */
class CartoonsChannelViewHolder(mBinding: ItemCartoonsChannelBinding) :
    RecyclerView.ViewHolder(mBinding.root) {
    val binding: ItemCartoonsChannelBinding = mBinding
}
