/*
 * Shows paged watch-history entries, each as a fixed-ratio poster card with a progress bar and an
 * episode caption. PagingDataAdapter supplies rows that may be null placeholders. onBindViewHolder
 * clears those rows and binds the rest through VH.bind. Card and caption sizes come from
 * itemWidth, so setItemWidth must be called with a nonzero width before rows can bind. Until then,
 * rows that hold data are skipped. A click on a bound row goes to the listener passed to the
 * constructor, carrying the position and item captured at bind time.
 */
package com.xiaomi.kidspace.personal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fenrerex.lantarex.PLog
import com.miui.lib_common.CommonApplication
import com.xiaomi.children.R
import com.xiaomi.children.databinding.ItemRecyclerviewHistoryVideoBinding
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

class HistoryVideoPagingAdapter(private val itemClickListener: OnItemClickListener2?) :
    PagingDataAdapter<HistoryInfo, RecyclerView.ViewHolder>(HistoryPagingDiff()) {

    /**
     * Width in pixels applied to each card and caption. Zero means not yet measured.
     */
    private var itemWidth: Int = 0

    /**
     * Calling this does not rebind rows that are already visible. New values take effect on the
     * next onBindViewHolder.
     */
    fun setItemWidth(width: Int) {
        PLog.debug(TAG, "setItemWidth: width=$width")
        itemWidth = width
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem is null for placeholders not yet loaded; such rows are cleared.
        if (getItem(position) == null) {
            PLog.debug(TAG, "onBindViewHolder: position=$position, getItem=null")
            (holder as VH).clear()
            return
        }
        // This return skips bind entirely, so a recycled holder keeps showing whatever it
        // displayed last.
        if (itemWidth == 0) {
            PLog.debug(TAG, "onBindViewHolder: position=$position, parentWidth=0")
            return
        }

        // The card keeps a fixed aspect ratio relative to the item width
        val cardView: CardView = holder.itemView.findViewById(R.id.cardView)!!
        val layoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
        // Height is 0.56 of the width: an itemWidth of 500 gives a card 280 tall, truncated toward
        // zero.
        layoutParams.height = (itemWidth * 0.56).toInt()
        layoutParams.width = itemWidth
        holder.itemView.findViewById<CardView>(R.id.cardView)!!.setLayoutParams(layoutParams)
        val textDesc: TextView = holder.itemView.findViewById(R.id.textDes)!!
        textDesc.width = itemWidth
        // Asks for a new layout pass so the changed card and caption sizes take effect on this
        // row.
        holder.itemView.requestLayout()

        val vh = holder as VH
        // The non-null assertion relies on the placeholder check above, which returns early when
        // getItem is null.
        val item = getItem(position)!!
        vh.bind(position, item, itemClickListener)


    }

    /**
     * Returns null when the position is a placeholder that has not loaded yet.
     */
    fun getHistoryInfo(position: Int): HistoryInfo? {
        return getItem(position)
    }

    private class VH(private val binding: ItemRecyclerviewHistoryVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            position: Int,
            item: HistoryInfo,
            listener: OnItemClickListener2?
        ) {
            binding.textDes.text = item.mediaName + " 第" + item.ci + "集"
            // The position and item are fixed when the row is bound, so a click reports those
            // values.
            binding.root.setOnClickListener { v: View? ->
                dispatchItemClick(
                    listener,
                    position,
                    item,
                    v
                )
            }
            Glide.with(CommonApplication.getAppContext())
                .load(item.postUrl)
                .into(binding.imageView)
            // The percentage is truncated: a moviePercent of 0.999 shows 99.
            binding.progress.progress = (item.moviePercent * 100).toInt()
        }

        /**
         * Cancels any pending Glide load and drops the image, click handler, progress and caption.
         * This stops a placeholder row from showing a previous entry's content or reacting to
         * clicks.
         */
        fun clear() {
            Glide.with(CommonApplication.getAppContext()).clear(binding.imageView)
            binding.imageView.setImageDrawable(null)
            binding.root.setOnClickListener(null)
            binding.progress.progress = 0
            binding.textDes.text = ""
        }

        private fun dispatchItemClick(
            listener: OnItemClickListener2?,
            position: Int,
            item: HistoryInfo,
            view: View?
        ) {
            if (listener != null) {
                listener.onItemClick(position, item)
            }
        }

        companion object {
            fun from(parent: ViewGroup): VH {
                val binding: ItemRecyclerviewHistoryVideoBinding =
                    ItemRecyclerviewHistoryVideoBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                return VH(binding)
            }
        }
    }

    interface OnItemClickListener2 {
        fun onItemClick(index: Int, item: HistoryInfo)
    }

    companion object {
        private const val TAG = "HistoryVideoPagingAdapter"
    }
}
