/*
 * Builds footer rows for a PagingDataAdapter. Each row is a LoadStateViewHolder bound to the
 * current load state, and its retry button calls the given callback.
 */
package com.xiaomi.kidspace.personal.adapter

import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class PagingLoadStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bindLoadState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder(parent, retry)
    }
    /**
     * The default shows only Loading and Error as rows. Adding NotLoading with
     * endOfPaginationReached keeps a footer row that shows the load-complete text.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return super.displayLoadStateAsItem(loadState) || loadState is LoadState.NotLoading && loadState.endOfPaginationReached
    }
}
