package com.miui.lib_arch.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter base of the data-binding adapters: it keeps the context of the list it serves and
 * hands each bind on with the item at that position.
 */
abstract class BaseAdapter<T, VH : BaseViewHolder?>(diffCallback: ItemCallback<T>) :
    ListAdapter<T, VH & Any>(diffCallback) {

    lateinit var context: Context
        private set

    /** The list this adapter is attached to, null while detached. */
    var recyclerView: RecyclerView? = null
        private set

    fun logTag(): String = javaClass.simpleName

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    public override fun getItem(position: Int): T = super.getItem(position)

    abstract fun onCreateCurViewHolder(parent: ViewGroup, viewType: Int): VH & Any

    abstract fun onBindViewHolder(holder: VH & Any, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH & Any {
        context = parent.context
        return onCreateCurViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH & Any, position: Int) {
        onBindViewHolder(holder, getItem(position), position)
    }
}
