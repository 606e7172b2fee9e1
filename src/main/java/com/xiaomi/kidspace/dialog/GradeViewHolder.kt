/*
 * Holds the inflated binding of one grade category row for GradeAdapter.
 */
package com.xiaomi.kidspace.dialog

import androidx.recyclerview.widget.RecyclerView

import com.xiaomi.children.databinding.ItemSelectGradeBinding

class GradeViewHolder(val binding: ItemSelectGradeBinding) : RecyclerView.ViewHolder(binding.root)
