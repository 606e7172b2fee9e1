/*
 * Linear layout manager that catches and logs an IndexOutOfBoundsException raised during child
 * layout, so the RecyclerView keeps running instead of crashing.
 */
package com.xiaomi.businesslib.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.library.utils.Logger

class LinearLayoutManagerWrapper(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.error("LinearLayoutManWraper", "meet a IOOBE in RecyclerView: ", e)
        }
    }

    companion object

}
