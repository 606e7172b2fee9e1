/*
 * Grid layout manager that catches an IndexOutOfBoundsException thrown while laying out children
 * and logs it, so RecyclerView does not crash.
 */
package com.xiaomi.businesslib.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.library.utils.Logger

class GridLayoutManagerWrapper(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // That layout pass stays unfinished, and any other exception type still propagates.
            Logger.error("GridLayoutManWraper", "meet a IOOBE in RecyclerView: ", e)
        }
    }

    companion object

}
