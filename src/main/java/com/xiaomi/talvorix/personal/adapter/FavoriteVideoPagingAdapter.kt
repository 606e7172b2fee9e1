/*
 * Shows paged favorite videos in a RecyclerView and sizes each card to a width supplied from
 * outside through setItemWidth. onBindViewHolder clears placeholder rows and skips rows while no
 * width is set. Otherwise it resizes the card to a fixed height ratio and binds the item into VH,
 * which writes or blanks the cover, the name and the click handler. getItemAt lets callers read an
 * item by position.
 */
package com.xiaomi.talvorix.personal.adapter

import android.view.LayoutInflater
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
import com.xiaomi.children.databinding.ItemRecyclerviewFavoriteVideoBinding
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo

class FavoriteVideoPagingAdapter(private val listener: OnItemClickListener2?) :
    PagingDataAdapter<FavoriteInfo, RecyclerView.ViewHolder>(FavoritePagingDiff()) {
    /**
     * Card width in pixels. While it is 0, rows are neither resized nor bound.
     */
    private var itemWidth = 0

    /**
     * Only stores the value and notifies nothing, so rows already on screen take the new width
     * when they are next bound.
     */
    fun setItemWidth(width: Int) {
        PLog.debug("FavoriteVideoPagingAdapter", "setItemWidth: width=${width}")
        itemWidth = width
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for an unloaded placeholder. That row is logged and cleared.
        if (getItem(position) == null) {
            PLog.debug("FavoriteVideoPagingAdapter", "onBindViewHolder: position=${position}, getItem=null")
            (holder as VH).clear()
            return
        }

        // With no width yet, neither bind nor clear runs, so the row keeps its inflated layout and
        // whatever content it already had.
        if (itemWidth == 0) {
            PLog.debug("FavoriteVideoPagingAdapter", "onBindViewHolder: position=${position}, parentWidth=0")
            return
        }

        // The card's layout params are cast to ConstraintLayout.LayoutParams, so the card has to
        // sit directly in a ConstraintLayout in the item layout.
        val cardView = holder.itemView.findViewById<CardView>(R.id.cardView)!!
        val layoutParam = cardView.layoutParams as ConstraintLayout.LayoutParams
        layoutParam.width = itemWidth
        // Height is 56% of the width, truncated toward zero. A width of 400 gives 224.0 and so
        // 224, and a width of 333 gives 186.48 and so 186.
        layoutParam.height = (itemWidth * 0.56).toInt()
        // Assigning layoutParams again makes the card take the changed width and height.
        holder.itemView.findViewById<CardView>(R.id.cardView)!!.layoutParams = layoutParam

        // The caption gets the same width as the card, so its text column lines up with the card
        // above it.
        holder.itemView.findViewById<TextView>(R.id.textDes)!!.width = itemWidth
        holder.itemView.requestLayout()

        (holder as VH).bind(position, getItem(position)!!, listener)
    }

    /**
     * Public access to the protected getItem. It returns null for a placeholder and, like getItem,
     * reports the access to Paging.
     */
    fun getItemAt(position: Int): FavoriteInfo? {
        return getItem(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VH.from(parent)
    }

    interface OnItemClickListener2 {
        fun onItemClick(position: Int, item: FavoriteInfo)
    }

    private class VH(private val binding: ItemRecyclerviewFavoriteVideoBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        fun bind(position: Int, item: FavoriteInfo, listener: OnItemClickListener2?) {
            Glide.with(CommonApplication.requireInstance()).load(item.postUrl).into(binding.imageView)
            binding.root.setOnClickListener {
                listener?.onItemClick(position, item)
            }
            binding.textDes.text = item.mediaName
        }

        /**
         * Cancels any pending Glide load, then blanks the image, the click handler and the
         * caption, so a placeholder row shows nothing from the recycled item.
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
                val binding = ItemRecyclerviewFavoriteVideoBinding.inflate(layoutInflater, parent, false)
                return VH(binding)
            }
        }
    }
}
