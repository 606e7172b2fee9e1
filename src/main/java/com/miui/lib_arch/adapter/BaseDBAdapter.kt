/*
 * Maps each item's runtime class to a view type and hands view holder creation and binding to the
 * data-binding item binder registered for that type. Call addItemWrapper once per item class
 * before items of that class reach the list: it numbers types from one in registration order and
 * stores the binder under that number. getItemViewType turns an item's class into its type;
 * onCreateCurViewHolder and onBindViewHolder then fetch the binder for that type. While hidden is
 * true, the adapter reports zero items.
 */
package com.miui.lib_arch.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import app.list.DataBindingItemBinder
import app.list.ItemModel
import com.miui.lib_common.KaLogger
import java.util.HashMap

open class BaseDBAdapter<T : ItemModel, DB : ViewDataBinding, VH : BaseDBViewHolder<DB>>(diffCallback: ItemCallback<T>) :
    BaseAdapter<T, VH>(diffCallback) {
    private var hidden = false
    private val diffCallbacks = HashMap<Class<*>, ItemCallback<T>?>()
    private val viewTypes = HashMap<Class<*>, Int>()
    private val itemBinders = SparseArray<DataBindingItemBinder<T, DB>>()
    private fun getItemBinder(viewType: Int): DataBindingItemBinder<T, DB> {
        // Throws IllegalStateException when no binder was registered under this viewType.
        return itemBinders[viewType] ?: error(
            "getItemBinder: viewType '${viewType}' no such Binder found，please use addItemBinder() first!"
        )
    }

    override fun getItemCount(): Int {
        if (hidden) {
            return 0
        }
        return super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        val c: Class<*> = getItem(position).javaClass
        // The lookup uses the exact runtime class, so a subclass of a registered class is not
        // found and this throws.
        return viewTypes[c] ?: error("findViewType: ViewType: $c Not Find!  pos: $position")
    }


    fun <T1 : T> addItemWrapper(clazz: Class<out T1>, baseItemWrapper: DataBindingItemBinder<T1, *>, callback: ItemCallback<T1>?): BaseDBAdapter<T, DB, VH> {
        // With distinct classes the first registration gets type 1 and the second gets type 2,
        // because each adds one entry to viewTypes.
        val i = viewTypes.size + 1
        viewTypes[clazz] = i
        itemBinders.append(i, baseItemWrapper as DataBindingItemBinder<T, DB>)
        KaLogger.verbose(logTag(), "addItemWrapper: $i   ${baseItemWrapper.javaClass.simpleName}")
        if (callback != null) {
            diffCallbacks[clazz] = callback as ItemCallback<T>
        }
        return this
    }

    override fun onCreateCurViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binder = getItemBinder(viewType)
        // Context and adapter are set on the binder before it creates the holder, so
        // createViewHolder can use them.
        binder.setContext(context)
        @Suppress("UNCHECKED_CAST")
        binder.setAdapter(this as BaseAdapter<T, BaseDBViewHolder<DB>>)
        @Suppress("UNCHECKED_CAST") val holder = binder.createViewHolder(parent, viewType) as VH
        return holder
    }

    override fun onBindViewHolder(holder: VH, item: T, position: Int) {
        // itemViewType is the type chosen by getItemViewType when this holder was created.
        getItemBinder(holder.itemViewType).bindItem(holder, item)
    }
}
