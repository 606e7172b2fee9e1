/*
 * Base activity that builds its view model and content view from the subclass's generic type
 * arguments. onCreate creates VM through a lazily made ViewModelProvider first, so
 * getBindingConfig can already read mViewModel. It then sets the content in one of three ways:
 * through data binding with a DataBindingConfig, through the binding class's static inflate, or
 * from getLayoutId. onDestroy unbinds and drops data bindings.
 */
package com.miui.lib_arch

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.miui.lib_common.KaLogger
import com.miui.lib_common.UiUtils
import java.lang.reflect.ParameterizedType

/**
 * @desc: Activity基类，
 *
 *
 *
 * 使用时需要根据需求实现以下三个函数之一初始化布局，否则框架会自动根据 genericSuperclass 的 VB 泛型查找对应的 xml 进行初始化
 *
 *
 * 1. 重写 [.getLayoutId] 写入布局 xml
 *
 * 2. 重写 [.getBindingConfig] 返回 root 布局
 *
 * 3. 重写 [.onCreate] 调用 super.onCreate 初始化完界面，再使用 View 或 DataBinding 初始化额外功能
 *
 *
 * 使用注意：绑定的 ViewModel 生命周期与 DataBinding 生命周期同等
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> :
    SuperBaseActivity() {

    /**
     * Set in onCreate before any layout is built. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mViewModel: VM
    /**
     * Set only on the data-binding and view-binding paths. It is null on the getLayoutId path and
     * after a data binding is released.
     */
    private var binding: VB? = null
    private var viewModelProvider: ViewModelProvider? = null
    private val tag = javaClass.simpleName
    /**
     * When config.variableId equals this sentinel, the config's view model is not bound to any
     * variable.
     */
    private val NO_LAYOUT_ID = -100
    protected val logTag: String
        get() = tag

    abstract fun getBindingConfig(): DataBindingConfig?

    val viewModel: VM
        get() = mViewModel

    /** Shows or hides the action bar's back (home-as-up) button. */
    fun showBackButton(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    private var isSupported = false

    /**
     * Used only when VB is neither a data-binding subclass nor a view-binding subclass.
     */
    @LayoutRes
    protected open fun getLayoutId(): Int = 0

    private fun bindVariables(binding: ViewDataBinding, config: DataBindingConfig) {
        //Activity 中 config 的 viewModel 绑定至 VariableId
        if (config.variableId != NO_LAYOUT_ID)
            binding.setVariable(config.variableId, config.viewModel)

        // Extra pairs are set in index order after the view model. A key equal to variableId
        // therefore replaces the view model in the layout.
        val bindings = config.bindings
        val length = bindings.size()
        for (index in 0 until length) {
            binding.setVariable(
                bindings.keyAt(index),
                bindings.valueAt(index)
            )
        }
    }

    private fun initViewBinding(type: ParameterizedType) {
        @Suppress("UNCHECKED_CAST")
        val clazz = (type.actualTypeArguments[0] as Class<*>)
        KaLogger.verbose(tag, "initViewBinding: ${clazz.simpleName}")
        if (ViewDataBinding::class.java.isAssignableFrom(clazz)
            && clazz != ViewDataBinding::class.java
        ) {
            val config = getBindingConfig()
            // A null config leaves both the content view and binding unset.
            config?.let {
                UiUtils.instance.checkLayoutId(config.layoutId)
                binding =
                    DataBindingUtil.setContentView(this, config.layoutId)
                (binding as ViewDataBinding).lifecycleOwner = this
                bindVariables(binding as ViewDataBinding, config)
            }

        } else if (ViewBinding::class.java.isAssignableFrom(clazz)
            && clazz != ViewBinding::class.java
        ) {
            // Reflection calls the generated static inflate(LayoutInflater). The null receiver
            // works only because that method is static.
            binding = (clazz.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java
            ).invoke(null, layoutInflater) as VB).also { setContentView(it.root) }
        } else {
            val layoutId: Int = getLayoutId()
            KaLogger.verbose(tag, "initViewBinding: getLayoutId: $layoutId")
            UiUtils.instance.checkLayoutId(layoutId)
            setContentView(layoutId)
        }
    }


    private fun initViewModel(type: ParameterizedType) {
        var vmClass: Class<*> = BaseViewModel::class.java
        // With one type argument, that argument is VM; otherwise VM is the second one. An argument
        // that is not a Class, such as a type variable, falls back to BaseViewModel.
        if (type.actualTypeArguments.size == 1) {
            vmClass = type.actualTypeArguments[0] as? Class<*> ?: vmClass
        } else {
            vmClass = type.actualTypeArguments[1] as? Class<*> ?: vmClass
        }
        KaLogger.verbose(tag, "initViewModel: ${vmClass.simpleName}")
        mViewModel = createViewModel(vmClass as Class<VM>)
    }

    private fun releaseBinding() {
        val unbind = binding
        // Only data bindings are unbound and cleared. A plain view binding keeps its reference
        // after destroy.
        if (unbind is ViewDataBinding) {
            unbind.unbind()
            KaLogger.verbose(tag, "releaseBinding: ")
            this.binding = null
        }
    }

    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T {
        // The provider is made once and reused, so repeated calls for one class return the same
        // instance.
        if (viewModelProvider == null)
            viewModelProvider = ViewModelProvider(this)
        return viewModelProvider!![modelClass]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSupported = UiUtils.instance.isNightMode(applicationContext)
        //泛型解析
        val genericSuperclass = javaClass.genericSuperclass
        // The direct superclass must carry type arguments. A subclass of a non-generic subclass
        // reaches the else branch and throws.
        if (genericSuperclass is ParameterizedType) {
            //初始化库数据
            initViewModel(genericSuperclass)
            initViewBinding(genericSuperclass)
        } else
            throw IllegalArgumentException("Generic error " + genericSuperclass.javaClass.simpleName + " !!!")
        // SuperBaseActivity has already applied this. It runs again here with the content view
        // set.
        UiUtils.setImmersive(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        releaseBinding()
    }
}
