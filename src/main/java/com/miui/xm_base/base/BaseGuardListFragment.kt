/*
 * List fragment base that keeps its rows in the view model's items LiveData and shows them through
 * a BaseDBAdapter bound by data binding. onInflateView creates the adapter, and getBindingConfig
 * binds it together with the view model. onViewCreated can publish a scroll listener before it
 * calls initList. That listener calls loadMore when scrolling stops with the last row fully
 * visible and hasMore still true; setHasMore(false) stops further calls.
 */
package com.miui.xm_base.base

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemModel
import com.miui.lib_arch.DataBindingConfig
import com.miui.lib_arch.adapter.BaseDBAdapter
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.lib_common.KaLogger
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.utils.DiffUtils

abstract class BaseGuardListFragment<DB : ViewDataBinding, VM : BaseListViewModel, T : ItemModel>() :
    BaseGuardFragment<DB, VM>() {
    fun appendData(appendList: ArrayList<ItemModel>?) {
        // The current list is extended in place and then reassigned so observers get a new value;
        // for example items [a, b] plus [c] gives [a, b, c], and a null append leaves the rows
        // unchanged.
        var currentList = viewModel.items.value as MutableList<ItemModel>?
        if (currentList == null) {
            currentList = ArrayList<ItemModel>()
        }
        currentList.addAll(appendList ?: ArrayList<ItemModel>())
        viewModel.items.value = currentList!!
    }

    override fun getBindingConfig(): DataBindingConfig {
        val layoutId = getLayoutId()
        // A positive getLayoutId selects the subclass layout, otherwise fragment_base_list is
        // used; both bind the view model and the adapter.
        return if (layoutId > 0) DataBindingConfig(
            layoutId,
            BindingIds.viewModel,
            viewModel
        ).addBinding(BindingIds.adapter, adapter) else DataBindingConfig(
            R.layout.fragment_base_list,
            BindingIds.viewModel,
            viewModel
        ).addBinding(BindingIds.adapter, adapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (needsScrollListener()) {
            attachScrollListener()
        }
        initList()
    }

    private val visibleRect = Rect()
    private fun attachScrollListener() {
        viewModel.scrollListener.value = scrollListener
    }

    override fun onInflateView() {
        adapter = BaseDBAdapter(DiffUtils.getBaseItemCallback())
    }

    abstract fun initList()

    open fun needsScrollListener(): Boolean {
        return false
    }

    /**
     * Assigned in onInflateView, so it must not be read before that runs.
     */
    protected lateinit var adapter: BaseDBAdapter<T, DB, BaseDBViewHolder<DB>>
    private var hasMore = true

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override  fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            val layoutManager = recyclerView.layoutManager
            // The RecyclerView must use BaseLinearLayoutManager, otherwise this cast throws.
            val linearLayoutManager = layoutManager as BaseLinearLayoutManager
            val lastItem = linearLayoutManager.findViewByPosition(linearLayoutManager.itemCount - 1)
            // A null view means the last row is not laid out, so nothing loads.
            if (lastItem == null) return
            lastItem.getLocalVisibleRect(visibleRect) //获得该view在scrollview中的可视长度,便于判断是否可见
            KaLogger.verbose(logTag, "onScrollStateChanged: $visibleRect")
            // For example, a 120-pixel row whose visible rect ends at 80 is cut off, so no load
            // starts.
            if (visibleRect.bottom < lastItem.height) { //lastItem被遮挡了部分
                KaLogger.info(logTag, "onScrollStateChanged: lastItem is not visible")
                return
            }
            if (!hasMoreData()) {
                KaLogger.info(logTag, "onScrollStateChanged: hasMore == false")
                return
            }
            KaLogger.info(logTag, "onScrollStateChanged: loadMore")
            loadMore()
        }
    }

    open fun loadMore() {
    }

    protected fun hasMoreData(): Boolean {
        return hasMore
    }

    protected fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun setDataList(dataList: ArrayList<ItemModel>?) {
        // A null list clears the rows by storing an empty list.
        viewModel.items.value = dataList ?: ArrayList()
    }
}
