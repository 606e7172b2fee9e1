package com.miui.xm_base.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list layout of the guard lists. A stale adapter position after a data change (the
 * list is replaced while a layout pass is pending) is logged and skipped instead of crashing.
 */
open class BaseLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            com.miui.lib_common.KaLogger.error("BaseLinearLayoutManager", "onLayoutChildren: ${e.message}")
        }
    }
}
