/*
 * Adds spacing for a grid with spanCount columns. gridSpacing is split between adjacent items so
 * each gap totals gridSpacing and the outer edges stay flush. Items in the first row also get top
 * spacing.
 */
package com.xiaomi.kidspace.personal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VideoGridSpacingItemDecoration(
    private val spanCount: Int,
    private val gridSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    //计算间距
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // item column
        outRect.left = gridSpacing * column / spanCount
        outRect.right = gridSpacing - (column + 1) * gridSpacing / spanCount
        // Only the first row gets top spacing. Every item gets a bottom offset of twice
        // verticalSpacing.
        if (position < spanCount) {
            //第一行顶部留出间距
            outRect.top = verticalSpacing
        }
        //item底部为两倍间距
        outRect.bottom = verticalSpacing * 2
    }
}
