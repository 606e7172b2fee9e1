/*
 * Shows a flat list of watch-history entries. Each row gets a poster loaded with Glide, a progress
 * bar and a caption built from the media name and episode number. ListAdapter diffs each submitted
 * list with HistoryPagingDiff and calls onBindViewHolder for changed rows. onBindViewHolder passes
 * the row position, its HistoryInfo and the current itemClickListener into VH.bind, which wires up
 * the row click. A click reaches OnItemClickListener2 only when a listener is non-null at bind
 * time.
 */
package com.xiaomi.kidspace.personal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.miui.lib_common.CommonApplication
import com.xiaomi.children.databinding.ItemRecyclerviewHistoryVideoBinding
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

class HistoryVideoListAdapter protected constructor() :
    ListAdapter<HistoryInfo, RecyclerView.ViewHolder>(HistoryPagingDiff()) {
    private var itemClickListener: OnItemClickListener2? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH.Companion.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only place that creates holders, and it
        // always returns a VH.
        val vh = holder as VH
        val item = getItem(position)
        vh.bind(position, item, itemClickListener)
    }

    private class VH(private val binding: ItemRecyclerviewHistoryVideoBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(
            position: Int,
            item: HistoryInfo,
            listener: OnItemClickListener2?
        ) {
            Glide.with(CommonApplication.getAppContext())
                .load(item.postUrl)
                .into(binding.imageView)
            // The percentage is truncated, not rounded: a moviePercent of 0.457 gives 45.7, which
            // becomes 45.
            binding.progress.setProgress((item.moviePercent * 100).toInt())
            // The lambda captures position and item as they were at bind time. If the row moves
            // without being rebound, a click reports those captured values.
            binding.getRoot().setOnClickListener(View.OnClickListener { v: View? ->
                dispatchItemClick(
                    listener,
                    position,
                    item,
                    v
                )
            })
            // This gives text such as "name 第3集", where the literal parts surround the episode
            // value ci.
            binding.textDes.text = item.mediaName + " 第" + item.ci + "集"
        }

        private fun dispatchItemClick(
            listener: OnItemClickListener2?,
            position: Int,
            item: HistoryInfo,
            view: View?
        ) {
            // A null listener makes the click do nothing.
            if (listener != null) {
                listener.onItemClick(position, item)
            }
        }

        companion object {
            fun from(parent: ViewGroup): VH {
                val binding: ItemRecyclerviewHistoryVideoBinding =
                    ItemRecyclerviewHistoryVideoBinding.inflate(
                        LayoutInflater.from(
                            parent.getContext()
                        ), parent, false
                    )
                return VH(binding)
            }
        }
    }

    interface OnItemClickListener2 {
        fun onItemClick(index: Int, item: HistoryInfo)
    }
}
