package com.xiaomi.kidspace.home

import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemHomeMainLeftTabBinding

/**
 * TabViewHolder：用于 HomeTabAdapter，持有 ViewBinding 引用
 */
class TabViewHolder(val binding: ItemHomeMainLeftTabBinding)
    : RecyclerView.ViewHolder(binding.root)
