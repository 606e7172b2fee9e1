/*
 * Wraps a FilterPopWindow around an inflated layout whose RecyclerView uses an anonymous
 * SizerPopWindowAdapter, and hands each row's text and selected state to the getContent and
 * getSelected lambdas. Row clicks and dismissals go to nullable listeners that are read only when
 * an event fires, so callers may set them after construction. Callers fill rows with setData and
 * open the window below an anchor with show.
 */
package com.xiaomi.kidspace.filter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.xiaomi.children.databinding.FilterPopwindowBinding

/**
 * 通用的pop window，带有recyclerView。
 */
class SingleSelectPopWindow<T>(
    mContext: Context,
    val getContent: (T) -> String,
    val getSelected: (T) -> Boolean
) {
    /**
     * Holds the click callback, which receives the clicked row's position; clicks made before any
     * listener is set are dropped.
     */
    private var selectListener: ((Int) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    private val adapter = object : SizerPopWindowAdapter<T>() {
        override fun getItemText(item: T): String {
            return getContent(item)
        }

        override fun isItemSelected(item: T): Boolean {
            return getSelected(item)
        }

        override fun onItemSelected(position: Int) {
            selectListener?.invoke(position)
        }
    }

    private val popWindow: FilterPopWindow

    init {
        val contentView = FilterPopwindowBinding.inflate(LayoutInflater.from(mContext))
        contentView.recyclerViewBottom.adapter = adapter
        popWindow = FilterPopWindow.Builder(mContext)
            .setDismissListener { dismissListener?.invoke() }
            .setContentView(contentView.root)
            .build()
    }

    fun dismiss() {
        popWindow.dismiss()
    }

    fun setSelectListener(selectListener: (Int) -> Unit) {
        this.selectListener = selectListener
    }

    fun setData(data: List<T>) {
        adapter.items = data
    }

    fun setDismissListener(dismissCallback: () -> Unit) {
        this.dismissListener = dismissCallback
    }

    /**
     * This padding becomes the left padding of each row as it is next bound.
     */
    fun setPadding(padding: Int) {
        adapter.padding = padding
    }

    fun show(anchorView: View, horizontalOffset: Int, verticalOffset: Int) {
        popWindow.showAsDropDown(anchorView, horizontalOffset, verticalOffset)
    }
}
