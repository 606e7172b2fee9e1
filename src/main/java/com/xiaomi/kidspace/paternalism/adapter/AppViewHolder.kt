/*
 * Holds the inflated row binding so the adapter can reach the icon, title and switch views.
 */
package com.xiaomi.kidspace.paternalism.adapter

import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemRecycleAppSettingBinding

class AppViewHolder(
    mBinding: ItemRecycleAppSettingBinding
) :
    RecyclerView.ViewHolder(mBinding.root) {
    val binding: ItemRecycleAppSettingBinding = mBinding
}
