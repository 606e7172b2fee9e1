/*
 * Adds the same spacing on every side of each item. Two neighbouring items are therefore separated
 * by twice the spacing: a spacing of 8 leaves a 16-pixel gap.
 */
package com.xiaomi.kidspace.personal.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(private val spacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.left = spacing
        outRect.right = spacing
        outRect.top = spacing
        outRect.bottom = spacing
    }
}
