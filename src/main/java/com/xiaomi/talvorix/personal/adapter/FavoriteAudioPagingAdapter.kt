/*
 * Shows favorite audio entries from a Paging stream in a RecyclerView, one row per FavoriteInfo
 * with a cover image, a name and a click callback. FavoritePagingDiff tells Paging which rows are
 * the same entry, and onCreateViewHolder builds the private VH for every row. onBindViewHolder
 * either binds a loaded item into that holder or clears it when the position is still a
 * placeholder.
 */
package com.xiaomi.talvorix.personal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenrerex.lantarex.PLog
import com.miui.lib_common.CommonApplication
import com.xiaomi.children.databinding.ItemRecyclerviewFavoriteMusicBinding
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo

class FavoriteAudioPagingAdapter(private val listener: OnItemClickListener2?) :
    PagingDataAdapter<FavoriteInfo, RecyclerView.ViewHolder>(FavoritePagingDiff()) {

    /**
     * In PagingDataAdapter, getItem also reports the access to Paging so further pages can load.
     * Both casts to VH hold because onCreateViewHolder creates no other holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet. That row is logged and
        // cleared, so it shows nothing from whatever the recycled holder last held.
        if (getItem(position) == null) {
            PLog.debug("FavoriteAudioPagingAdapter", "onBindViewHolder: position=${position}, getItem=null")
            (holder as VH).clear()
            return
        }

        (holder as VH).bind(position, getItem(position)!!, listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VH.from(parent)
    }

    /**
     * Receives the position the row had when it was bound, together with the bound item. A null
     * listener makes taps do nothing.
     */
    interface OnItemClickListener2 {
        fun onItemClick(position: Int, item: FavoriteInfo)
    }

    private class VH(private val binding: ItemRecyclerviewFavoriteMusicBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        fun bind(position: Int, item: FavoriteInfo, listener: OnItemClickListener2?) {
            // Glide is given the application context, so this load follows the application
            // lifecycle rather than a fragment's or activity's. clear() is what cancels it for a
            // reused row.
            Glide.with(CommonApplication.requireInstance()).load(item.postUrl).into(binding.imageView)
            binding.root.setOnClickListener {
                listener?.onItemClick(position, item)
            }
            binding.textDes.text = item.mediaName
        }

        /**
         * Cancels any pending image load so a late image cannot land on a placeholder row, then
         * blanks every field that bind writes.
         */
        fun clear() {
            Glide.with(CommonApplication.requireInstance()).clear(binding.imageView)
            binding.imageView.setImageDrawable(null)
            binding.root.setOnClickListener(null)
            binding.textDes.text = ""
        }

        companion object {
            fun from(parent: ViewGroup): VH {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemRecyclerviewFavoriteMusicBinding.inflate(layoutInflater, parent, false)
                return VH(binding)
            }
        }
    }
}
