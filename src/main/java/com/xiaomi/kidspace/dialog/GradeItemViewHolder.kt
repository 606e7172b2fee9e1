/*
 * Holds the inflated binding of one grade description tile for GradeItemAdapter.
 */
package com.xiaomi.kidspace.dialog

import androidx.recyclerview.widget.RecyclerView

import com.xiaomi.children.databinding.ItemSelectGradeTextBinding

class GradeItemViewHolder(val binding: ItemSelectGradeTextBinding) : RecyclerView.ViewHolder(binding.root)
