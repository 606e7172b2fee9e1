/*
 * Keeps the item binding so AppAdapter can reach its icon and name views.
 */
package com.xiaomi.kidspace.App

import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemAppDesktopBinding

class AppViewHolder(val binding: ItemAppDesktopBinding) :
    RecyclerView.ViewHolder(binding.root)
