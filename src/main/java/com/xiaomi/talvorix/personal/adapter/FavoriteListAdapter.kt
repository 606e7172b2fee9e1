/*
 * Shows a full, already loaded list of favorite videos through ListAdapter, which diffs each
 * submitted list against the previous one with FavoriteDiff. onCreateViewHolder always builds a
 * VHVideo from the video item layout, and onBindViewHolder hands it the item at that position plus
 * the adapter's listener. Each row shows a cover loaded by Glide and the entry's name.
 */
package com.xiaomi.talvorix.personal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miui.lib_common.CommonApplication
import com.xiaomi.children.databinding.ItemRecyclerviewFavoriteVideoBinding
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo

class FavoriteListAdapter protected constructor() :
    ListAdapter<FavoriteInfo, RecyclerView.ViewHolder>(FavoriteDiff()) {

    private var listener: OnItemClickListener2? = null

    /**
     * getItem here reads from the current submitted list and is never a placeholder, so there is
     * no null case to clear first. The cast holds because only VHVideo holders are created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VHVideo).bind(position, getItem(position), listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VHVideo.from(parent)
    }

    private class VHVideo constructor(private val binding: ItemRecyclerviewFavoriteVideoBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        /**
         * Rebinding a recycled holder overwrites its image, its caption and its click handler. The
         * click reports the position the row had at this bind.
         */
        fun bind(position: Int, item: FavoriteInfo, listener: OnItemClickListener2?) {
            Glide.with(CommonApplication.requireInstance()).load(item.postUrl).into(binding.imageView)
            binding.root.setOnClickListener {
                listener?.onItemClick(position, item)
            }
            binding.textDes.text = item.mediaName
        }

        companion object {
            fun from(parent: ViewGroup): VHVideo {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemRecyclerviewFavoriteVideoBinding.inflate(layoutInflater, parent, false)
                return VHVideo(binding)
            }
        }
    }

    /**
     * Called with the bind-time position and the bound FavoriteInfo when a row is tapped.
     */
    interface OnItemClickListener2 {
        fun onItemClick(position: Int, item: FavoriteInfo)
    }
}
