package app.list

import android.content.Context
import com.miui.lib_arch.adapter.BaseAdapter
import com.miui.lib_arch.adapter.BaseViewHolder

/**
 * 一个具有持有ViewHolder的基本绑定器，不依赖于是否数据绑定 DataBinding
 */
abstract class BaseItemBinder<T : ItemModel?, VH : BaseViewHolder?> {
    /**
     * Computed once from the runtime class, so it holds the concrete subclass name, not this base
     * class.
     */
    protected val className: String

    private var boundAdapter: BaseAdapter<T, VH>? = null


    /**
     * context global variable to associate the context
     */
    private var boundContext: Context? = null

    init {
        className = javaClass.simpleName
    }

    /**
     * adapter access
     *
     * @return the adapter set by [setAdapter]
     * @throws IllegalStateException if no adapter has been set
     */
    val adapter: BaseAdapter<T, VH> get() {
        // Copied to a local so the null check and the return see the same value.
        val adapter1 = boundAdapter
        // Fails fast until setAdapter is called with a non-null adapter. Passing null later makes
        // this throw again.
        if (adapter1 == null) throw IllegalStateException("!!! This " + this + " is null. call  addItemBinder() first.")
        return adapter1
    }

    /**
     * Return the [Context] set by [setContext].
     *
     * @return the context
     * @throws IllegalStateException if no context has been set
     */
    val mContext: Context
        get() = context

    val context: Context get() {
        val context = this.boundContext
        // No context exists until setContext is called.
        if (context == null) throw IllegalStateException("!! This " + this + " is null,  unless onCreateCurViewHolder() is called.")
        return context
    }

    /**
     * Get this instance of the binder ClassName
     *
     * @return name of this instance
     */

    /**
     * Set the context for the current.
     *
     * @param context the parameter
     */
    fun setContext(context: Context?) {
        this.boundContext = context
    }


    /**
     * set the Adapter for the current.
     */
    fun setAdapter(adapter: BaseAdapter<T, VH>?) {
        this.boundAdapter = adapter
    }


}
