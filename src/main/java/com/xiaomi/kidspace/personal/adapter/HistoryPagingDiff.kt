/*
 * Decides how RecyclerView diffing matches history rows: rows are the same item when their _id
 * fields match, and unchanged when the two HistoryInfo objects are equal.
 */
package com.xiaomi.kidspace.personal.adapter

import androidx.recyclerview.widget.DiffUtil

import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

class HistoryPagingDiff: DiffUtil.ItemCallback<HistoryInfo>() {
    override fun areItemsTheSame(oldItem: HistoryInfo, newItem: HistoryInfo): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: HistoryInfo, newItem: HistoryInfo): Boolean {
        return oldItem == newItem
    }
}
