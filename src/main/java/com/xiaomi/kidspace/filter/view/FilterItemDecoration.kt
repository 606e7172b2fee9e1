/*
 * Spaces filter list items and, for orientation 2, draws a thin vertical divider in each gap.
 * getItemOffsets adds a gap before every item except the first: above it when vertical, or to its
 * left for orientation 2. onDraw paints the divider inside that left gap. With the default
 * orientation 0, neither adds anything.
 */
package com.xiaomi.kidspace.filter.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.kidspace.R

class FilterItemDecoration(private var orientation: Int = 0) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, @NonNull parent: RecyclerView, @NonNull state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Offsets go before an item, so skipping position 0 puts one gap between each pair of
        // neighbours and none at the edges.
        if (orientation == RecyclerView.VERTICAL){
            // 仅对非第一个item设置padding
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.filter_top_item_vertical_space)
            }
        }else if (orientation == 2){
            // 仅对非第一个item设置padding
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.left = view.context.resources.getDimensionPixelSize(R.dimen.filter_bottom_item_horizontal_space)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        if (orientation == 2){
            super.onDraw(c, parent, state)
            val margin = parent.context.resources.getDimensionPixelSize(R.dimen.filter_top_item_horizontal_space_margin)
            val spaceWidth = parent.context.resources.getDimensionPixelSize(R.dimen.filter_top_item_horizontal_space)
            val paint = Paint()
            paint.color = parent.context.resources.getColor(R.color.color_CACFD9)
            val interval = parent.context.resources.getDimensionPixelSize(R.dimen.filter_bottom_item_horizontal_space)
            // Only attached children are visited, so dividers are drawn just for items currently
            // laid out.
            for (i in 0..(parent.childCount - 1)) {
                val child = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(child)
                if (pos != 0) {
                    // Example: child left 500, spaceWidth 2 and interval 40 make the bar span x
                    // 478 to 480, ending at the middle of the 40px gap, inset by margin at top and
                    // bottom.
                    c.drawRect(child.left.toFloat() - (spaceWidth+interval/2) , child.top.toFloat() + margin, child.left.toFloat() - interval/2, child.bottom.toFloat() - margin, paint);
                }
            }
        }
    }

    companion object
}
