/*
 * Shows a full, already loaded list of audio history entries through ListAdapter, diffing each
 * submitted list with HistoryPagingDiff. onCreateViewHolder always builds VH from the history
 * music layout, and onBindViewHolder passes it the item at that position and the adapter's
 * listener. Each row shows a name, a cover loaded by Glide, a playback progress value and a click
 * callback.
 */
package com.xiaomi.talvorix.personal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miui.lib_common.CommonApplication
import com.xiaomi.children.databinding.ItemRecyclerviewHistoryMusicBinding
import com.xiaomi.kidspace.personal.adapter.HistoryPagingDiff
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

class HistoryMusicListAdapter protected constructor() :
    ListAdapter<HistoryInfo, RecyclerView.ViewHolder>(HistoryPagingDiff()) {

    private var listener: OnItemClickListener2? = null

    /**
     * getItem reads from the current submitted list and is never a placeholder, so no clear step
     * comes before binding. The cast holds because VH is the only holder created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VH).bind(position, getItem(position), listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VH.from(parent)
    }

    private class VH constructor(private val binding: ItemRecyclerviewHistoryMusicBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        fun bind(position: Int, item: HistoryInfo, listener: OnItemClickListener2?) {
            binding.textDes.text = item.mediaName
            Glide.with(CommonApplication.requireInstance()).load(item.postUrl).into(binding.imageView)
            // The percent is scaled by 100 and truncated, as in the paged history rows: 0.5 gives
            // 50, and 0.999 gives 99.9 and so 99.
            binding.progress.progress = (item.moviePercent * 100).toInt()

            // The click handler is set last, and each bind overwrites the one left by the previous
            // item on a recycled holder. It reports the bind-time position.
            binding.root.setOnClickListener {
                listener?.onItemClick(position, item)
            }
        }

        companion object {
            fun from(parent: ViewGroup): VH {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemRecyclerviewHistoryMusicBinding.inflate(layoutInflater, parent, false)
                return VH(binding)
            }
        }
    }

    /**
     * Called with the bind-time position and the tapped HistoryInfo.
     */
    interface OnItemClickListener2 {
        fun onItemClick(position: Int, item: HistoryInfo)
    }
}
