/*
 * Shows a full, already loaded list of favorite music through ListAdapter, which diffs each
 * submitted list with FavoriteDiff. onCreateViewHolder always builds a VHMusic from the music item
 * layout, and onBindViewHolder hands it the item at that position plus the adapter's listener.
 * Each row shows a cover loaded by Glide and the entry's name.
 */
package com.xiaomi.talvorix.personal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miui.lib_common.CommonApplication
import com.xiaomi.children.databinding.ItemRecyclerviewFavoriteMusicBinding
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo

class FavoriteMusicListAdapter protected constructor() :
    ListAdapter<FavoriteInfo, RecyclerView.ViewHolder>(FavoriteDiff()) {

    private var listener: OnItemClickListener2? = null

    /**
     * getItem reads from the current submitted list, so no placeholder case exists. The cast holds
     * because VHMusic is the only holder created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VHMusic).bind(position, getItem(position), listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VHMusic.from(parent)
    }

    private class VHMusic constructor(private val binding: ItemRecyclerviewFavoriteMusicBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        /**
         * Each bind replaces the image, the click handler and the caption left from the previous
         * item on a recycled holder. The click reports the bind-time position.
         */
        fun bind(position: Int, item: FavoriteInfo, listener: OnItemClickListener2?) {
            Glide.with(CommonApplication.requireInstance()).load(item.postUrl).into(binding.imageView)
            binding.root.setOnClickListener {
                listener?.onItemClick(position, item)
            }
            binding.textDes.text = item.mediaName
        }

        companion object {
            fun from(parent: ViewGroup): VHMusic {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemRecyclerviewFavoriteMusicBinding.inflate(layoutInflater, parent, false)
                return VHMusic(binding)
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
