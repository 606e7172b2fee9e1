/*
 * Splits horizontal spacing evenly across spanCount columns, and adds topSpacing above the first
 * row and below every item.
 */
package com.xiaomi.kidspace.App

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val topSpacing:Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        val column = position % spanCount

        // For example, with spanCount 8, spacing 16 and column 3, left = 48/8 = 6 and right = 16 -
        // 64/8 = 8.
        outRect.left = spacing * column / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        if (position < spanCount) {
            outRect.top = topSpacing
        }
        outRect.bottom = topSpacing
    }
}
