/*
 * Diff rules for paged favorites: rows are the same entry when their _id matches, and unchanged
 * when FavoriteInfo equality holds. The annotation silences the lint check on that == comparison.
 */
package com.xiaomi.talvorix.personal.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo

class FavoritePagingDiff : DiffUtil.ItemCallback<FavoriteInfo>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: FavoriteInfo, newItem: FavoriteInfo): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: FavoriteInfo, newItem: FavoriteInfo): Boolean {
        return oldItem._id == newItem._id
    }
}
