/*
 * Tells ListAdapter how to diff FavoriteInfo lists: two entries count as the same row when their
 * mediaName matches, and as unchanged when they compare equal.
 */
package com.xiaomi.talvorix.personal.adapter

import androidx.recyclerview.widget.DiffUtil
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo

class FavoriteDiff : DiffUtil.ItemCallback<FavoriteInfo>() {

    override fun areContentsTheSame(oldItem: FavoriteInfo, newItem: FavoriteInfo): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: FavoriteInfo, newItem: FavoriteInfo): Boolean {
        return oldItem.mediaName == newItem.mediaName
    }
}
