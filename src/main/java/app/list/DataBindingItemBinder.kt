package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.miui.lib_arch.adapter.BaseDBViewHolder

/**
 * 抽象类，用来描述如何将 Model 数据绑定到 DataBinding 布局
 *
 * @param <T>  这必须是具体继承于ItemModel的子类
 * @param <DB> 这是一个子类泛型 真正的根据布局生成的类，继承于ViewDataBinding
 */
abstract class DataBindingItemBinder<T : ItemModel, DB : ViewDataBinding> :
    BaseItemBinder<T, BaseDBViewHolder<DB>>() {

    /**
     * ## 用来加载布局文件，生成ViewDataBinding 的方法
     *
     *
     * 主要关注  `viewType` LayoutRes 对应的布局项
     *
     *
     * 实现这个方法来生成  ViewDataBinding 对象，将会在createViewHolder中调用
     *
     *
     * @param inflater   目标布局的填充器
     * @param parent     新数据将被添加到的ViewGroup
     * @param viewType   item view type 用来分辨是哪一个item
     * @return 真正的用来生成ViewDataBinding的实例，
     */
    abstract fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup,
        viewType: Int,
    ): DB

    /**
     * 定义将model数据应用到视图布局中相关的的过程
     *
     * @param holder 持有 binding 的 ViewHolder
     * @param item   data object
     */
    open fun bindBinding(holder: BaseDBViewHolder<DB>, item: T) {}

    /**
     * Subclasses that override this must still call executePendingBindings, or changed views may
     * show stale data until the next frame.
     */
    open fun bindItem(holder: BaseDBViewHolder<DB>, item: T) {
        bindBinding(holder, item)
        //执行所有未完成的节点绑定请求
        holder.binding.executePendingBindings()
    }

    /**
     * 在创建viewHolder结束后调用，子类可在此对 ViewHolder 做额外配置
     *
     * @param holder ViewHolder
     */
    open fun onViewHolderCreated(holder: BaseDBViewHolder<DB>) {}

    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseDBViewHolder<DB> {
        // The parent's context is used so the inflated views get the parent's theme.
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflateBinding(inflater, parent, viewType)
        // The holder is created before the hook runs, so onViewHolderCreated always sees a fully
        // built binding.
        val holder = BaseDBViewHolder(binding)
        // Runs once per holder, not once per bind, so per-item state does not belong here.
        onViewHolderCreated(holder)
        return holder
    }
}
