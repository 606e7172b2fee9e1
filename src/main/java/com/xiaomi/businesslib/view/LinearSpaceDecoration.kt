/*
 * Sets RecyclerView item offsets for a single-line list along the chosen orientation. Each item
 * but the last gets spacing on its trailing edge, and the first also gets startSpacing on its
 * leading edge. The last gets endSpacing instead of spacing. The two private helpers write only
 * the edge that matches orientation, and do nothing when their spacing is zero, leaving the Rect's
 * existing value.
 */
package com.xiaomi.businesslib.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LinearSpaceDecoration(private val orientation: Int, private val spacing: Int, private val startSpacing: Int,
                            private val endSpacing: Int) : RecyclerView.ItemDecoration() {

    companion object {}

    init {
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw IllegalArgumentException("invalid orientation:$orientation")
        }
    }

    private fun applyStartOffset(outRect: Rect?) {
        if (startSpacing == 0) return
        when (orientation) {
            RecyclerView.HORIZONTAL -> outRect?.left = startSpacing
            RecyclerView.VERTICAL -> outRect?.top = startSpacing
        }
    }

    private fun applyEndOffset(outRect: Rect?) {
        if (endSpacing == 0) return
        when (orientation) {
            RecyclerView.HORIZONTAL -> outRect?.right = endSpacing
            RecyclerView.VERTICAL -> outRect?.bottom = endSpacing
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter == null) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        val itemCount = parent.adapter!!.itemCount
        // Compared with itemCount - 1 and with 0 below to pick the offsets; in a 5-item list,
        // position 4 gets only endSpacing and position 0 gets spacing plus startSpacing.
        val itemPosition = parent.getChildAdapterPosition(view)
        // The last item takes endSpacing, and startSpacing too when it is also first,
        // as in a one-item list.
        if (itemPosition == itemCount - 1) {
            if (itemPosition == 0) applyStartOffset(outRect)
            applyEndOffset(outRect)
        } else {
            when (orientation) {
                RecyclerView.HORIZONTAL -> outRect.right = spacing
                RecyclerView.VERTICAL -> outRect.bottom = spacing
            }
            if (itemPosition == 0) {
                applyStartOffset(outRect)
            }
        }
    }
}
