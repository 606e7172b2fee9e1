/*
 * Shows the footer for one paging load state. A progress bar appears while loading, a retry button
 * after an error, and a load-complete text once the end of the data is reached. The retry callback
 * is attached once, when the holder is created.
 */
package com.xiaomi.kidspace.personal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import com.xiaomi.children.databinding.ItemPagingAdapterFooterBinding
import com.xiaomi.kidspace.R

class LoadStateViewHolder(parent: ViewGroup, retry: () -> Unit) :
    RecyclerView.ViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_paging_adapter_footer, parent, false)
    ) {

    /**
     * The layout is inflated in the constructor call above, so here the binding only attaches to
     * that existing view.
     */
    private val binding = ItemPagingAdapterFooterBinding.bind(itemView)
    private val progressBar: ProgressBar = binding.progressBar
    private val textLoadComplete: TextView = binding.textLoadComplete
    private val retryButton: Button = binding.btnRetry

    init {
        retryButton.setOnClickListener { retry.invoke() }
    }

    /**
     * Each widget is visible for just one state. Not loading with more pages still available shows
     * nothing.
     */
    fun bindLoadState(loadState: LoadState) {
        progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        retryButton.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        textLoadComplete.visibility = if (loadState is LoadState.NotLoading && loadState.endOfPaginationReached) View.VISIBLE else View.GONE
    }
}
