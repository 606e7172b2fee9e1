/*
 * Shows paged audio playback history in a RecyclerView: each HistoryInfo row has a cover, a name,
 * a progress bar and a click callback. HistoryPagingDiff decides row identity for Paging, and
 * onCreateViewHolder always builds VH from the history music layout. onBindViewHolder binds loaded
 * items or clears placeholder rows, and clear resets each field that bind writes, setting the
 * progress bar back to 0.
 */
package com.xiaomi.talvorix.personal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenrerex.lantarex.PLog
import com.miui.lib_common.CommonApplication
import com.xiaomi.children.databinding.ItemRecyclerviewHistoryMusicBinding
import com.xiaomi.kidspace.personal.adapter.HistoryPagingDiff
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

class HistoryAudioPagingAdapter(private val listener: OnItemClickListener2?) :
    PagingDataAdapter<HistoryInfo, RecyclerView.ViewHolder>(HistoryPagingDiff()) {

    /**
     * getItem also reports the access to Paging, which can trigger the next page to load. The
     * casts to VH hold because no other holder type is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for an unloaded placeholder. That row is logged and cleared, so it
        // shows nothing from whatever the recycled holder last held.
        if (getItem(position) == null) {
            PLog.debug("HistoryAudioPagingAdapter", "onBindViewHolder: position=${position}, getItem=null")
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
     * Called with the row's bind-time position and its HistoryInfo. A null listener makes taps do
     * nothing.
     */
    interface OnItemClickListener2 {
        fun onItemClick(position: Int, item: HistoryInfo)
    }

    private class VH(private val binding: ItemRecyclerviewHistoryMusicBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * The click handler captures this bind's item and position. A later bind of the same
         * holder replaces it.
         */
        fun bind(position: Int, item: HistoryInfo, listener: OnItemClickListener2?) {
            binding.root.setOnClickListener {
                listener?.onItemClick(position, item)
            }

            Glide.with(CommonApplication.requireInstance()).load(item.postUrl).into(binding.imageView)
            // moviePercent is scaled by 100 and truncated toward zero: 0.375 becomes 37.5 and then
            // 37.
            binding.progress.progress = (item.moviePercent * 100).toInt()
            binding.textDes.text = item.mediaName
        }

        /**
         * Cancels any pending Glide load so a late image cannot land on a placeholder row, then
         * blanks the image, the handler, the progress and the name.
         */
        fun clear() {
            Glide.with(CommonApplication.requireInstance()).clear(binding.imageView)
            binding.imageView.setImageDrawable(null)
            binding.root.setOnClickListener(null)
            binding.progress.progress = 0
            binding.textDes.text = ""
        }

        companion object {
            fun from(parent: ViewGroup): VH {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemRecyclerviewHistoryMusicBinding.inflate(layoutInflater, parent, false)
                return VH(binding)
            }
        }
    }
}
