/*
 * Sets RecyclerView item offsets for a grid, treating each run of spanCount adapter positions as
 * one group along the scroll axis. Every item gets spacing on its right and bottom edges. The
 * exceptions are that the last group uses lastSpacing on the trailing edge, and the first group
 * adds startSpacing on the leading edge.
 */
package com.xiaomi.businesslib.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil

class GridSpacesDecoration(private val orientation: Int, private val startSpacing: Int,
                           private val lastSpacing: Int, private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    companion object {}

    init {
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw IllegalArgumentException("invalid orientation:$orientation")
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter there is no item count, so the default all-zero offsets are kept.
        if (parent.adapter == null) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        val itemCount = parent.adapter!!.itemCount
        // Integer division gives the group index; with spanCount 3, positions 0–2 are group 0 and
        // position 7 is group 2.
        val columnNum = parent.getChildAdapterPosition(view) / spanCount
        // Rounded up so a partial group counts: 10 items over 3 spans gives ceil(3.33) = 4 groups,
        // with position 9 alone in the last one.
        val numSum = ceil(itemCount / spanCount.toFloat()).toInt()

        if (columnNum != numSum - 1) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.bottom = spacing
                    outRect.right = spacing
                }
                RecyclerView.VERTICAL -> {
                    outRect.right = spacing
                    outRect.bottom = spacing
                }
            }
            if (columnNum == 0) {
                when (orientation) {
                    RecyclerView.HORIZONTAL -> outRect.left = startSpacing
                    RecyclerView.VERTICAL -> outRect.top = startSpacing
                }
            }
        } else {
            // A single group is both first and last, and the first-group branch above is skipped,
            // so startSpacing is applied here.
            if (numSum == 1) {
                when (orientation) {
                    RecyclerView.HORIZONTAL -> outRect.left = startSpacing
                    RecyclerView.VERTICAL -> outRect.top = startSpacing
                }
            }
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.right = lastSpacing
                    outRect.bottom = spacing
                }
                RecyclerView.VERTICAL -> {
                    outRect.bottom = lastSpacing
                    outRect.right = spacing
                }
            }
        }
    }
}
