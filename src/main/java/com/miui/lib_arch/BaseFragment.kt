/*
 * Base fragment that, like BaseActivity, builds its view model and view from generic type
 * arguments. N creates VM as a fragment-scoped view model. It then inflates through data binding
 * with a DataBindingConfig, or plainly from getLayoutId. A plain ViewBinding type is not inflated
 * through its class here. onAttach stores the host activity, which getActivityViewModel uses for
 * view models shared with that activity. exceptionHandler turns coroutine network errors into an
 * onNetworkError call, a loading-state change and logging.
 */
package com.miui.lib_arch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.miui.lib_common.KaLogger
import com.miui.lib_common.UiUtils
import com.miui.lib_net.CoroutineRxHttps
import com.miui.lib_net.exception.BaseError
import java.lang.reflect.ParameterizedType
import miuix.appcompat.app.AppCompatActivity
import miuix.appcompat.app.Fragment

/**
 * @desc: 基类 Fragment
 *
 *
 *
 * 使用时需要根据需求实现以下三个函数之一初始化布局，否则框架会自动根据 genericSuperclass 的 VB 泛型查找对应的 xml 进行初始化
 *
 * 1. 重写 [Fragment.getLayoutId] 写入布局 xml
 *
 * 2. 重写 [Fragment.getBindingConfig] 返回 root 布局
 *
 * 3. 重写 [Fragment.onCreateView] 调用 super.onCreateView 初始化完界面，再使用 View 或 DataBinding 初始化额外功能
 *
 *
 * 部分功能自定义需根据 [Fragment] 源码，否则无法达到预期效果
 *
 * 使用注意：绑定的 ViewModel 生命周期与 DataBinding 生命周期同等
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    /**
     * Assigned in N before inflation. exceptionHandler reads it, so an error handled before N runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM

    /**
     * Scoped to this fragment, so its view models live as long as the fragment.
     */
    private var fragmentViewModelProvider: ViewModelProvider? = null


    /**
     * Scoped to the host activity, so fragments of one activity get the same instance for a class.
     */
    private var activityViewModelProvider: ViewModelProvider? = null

    protected val logTag: String = javaClass.simpleName

    /**
     * Set in onAttach by casting the context. A host that is not this AppCompatActivity type
     * throws ClassCastException.
     */
    protected lateinit var _mActivity: AppCompatActivity


    /**
     * Assigned only on the data-binding path with a config. onDestroyView clears it again.
     */
    var binding: VB? = null
        private set


    abstract fun getBindingConfig(): DataBindingConfig?

    val viewModel: VM
        get() = mViewModel

    val hostActivity: AppCompatActivity
        get() = _mActivity


    @LayoutRes
    protected open fun getLayoutId(): Int = 0

    /**
     * Runs first in N, before the view model exists.
     */
    open fun onInflateView() {}

    private fun bindVariables(binding: ViewDataBinding, config: DataBindingConfig) {
        // Fragment 中 config 的 viewModel 绑定至 variableId
        binding.setVariable(config.variableId, config.viewModel)
        val bindings = config.bindings
        val length = bindings.size()
        for (index in 0 until length) {
            binding.setVariable(
                bindings.keyAt(index),
                bindings.valueAt(index)
            )
        }
    }

    private fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        type: ParameterizedType
    ): View {
        @Suppress("UNCHECKED_CAST")
        val clazz = (type.actualTypeArguments[0] as Class<*>)
        KaLogger.verbose(logTag, "initViewBinding: ${clazz.simpleName}")
        if (ViewDataBinding::class.java.isAssignableFrom(clazz)
            && clazz != ViewDataBinding::class.java
        ) {
            val config = getBindingConfig()
            // For data-binding types without a bindingConfig, the view is inflated from getLayoutId.
            if (config == null) {
                val layoutId: Int = getLayoutId()
                UiUtils.instance.checkLayoutId(layoutId)
                return inflater.inflate(layoutId, container, false)
            }
            config?.let {
                UiUtils.instance.checkLayoutId(config.layoutId)
                binding =
                    DataBindingUtil.inflate(
                        inflater,
                        config.layoutId,
                        container,
                        false
                    )
                bindVariables(binding as ViewDataBinding, config)
            }
            (binding as ViewDataBinding).lifecycleOwner = this
            return (binding as ViewDataBinding).root

        } else {
            // Any other VB, including a plain ViewBinding class, is inflated from getLayoutId and
            // never stored in binding.
            val layoutId: Int = getLayoutId()
            KaLogger.verbose(logTag, "initViewBinding: getLayoutId: $layoutId")
            UiUtils.instance.checkLayoutId(layoutId)
            return inflater.inflate(layoutId, container, false)
        }
    }


    private fun initViewModel(type: ParameterizedType) {
        var vmClass: Class<*> = BaseViewModel::class.java
        // Same rule as BaseActivity: VM is the only or the second type argument, falling back to
        // BaseViewModel when it is not a Class.
        if (type.actualTypeArguments.size == 1) {
            vmClass = type.actualTypeArguments[0] as? Class<*> ?: vmClass
        } else {
            vmClass = type.actualTypeArguments[1] as? Class<*> ?: vmClass
        }
        KaLogger.verbose(logTag, "initViewModel: ${vmClass.simpleName}")
        mViewModel = getFragmentViewModel(vmClass as Class<VM>)
    }


    private fun releaseBinding() {
        val unbind = binding
        if (unbind is ViewDataBinding) {
            unbind.unbind()
            KaLogger.verbose(logTag, "releaseBinding: ")
            this.binding = null
        }
    }

    protected fun <T : BaseViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // Requires onAttach to have run. Before that, _mActivity is uninitialized and this throws.
        val activity = this@BaseFragment._mActivity
        if (activityViewModelProvider == null)
            activityViewModelProvider = ViewModelProvider(activity)
        return activityViewModelProvider!![modelClass]
    }

    protected fun <T : BaseViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (fragmentViewModelProvider == null)
            fragmentViewModelProvider = ViewModelProvider(this@BaseFragment)
        return fragmentViewModelProvider!![modelClass]
    }

    open fun onNetworkError() {
        //可做其他事情
    }

    /**
     * On each error, it calls onNetworkError and sets loadingState to true. It then logs the
     * BaseError cusMessage or the plain message, falling back to "exceptionHandler", and reports
     * the error tagged with this fragment's toString.
     */
    val exceptionHandler = CoroutineRxHttps.ExceptionHandlerElement { _, it ->
        KaLogger.debug(logTag, "BaseFragment: exceptionHandler")
        onNetworkError()
        mViewModel.setLoadingState(true)

        if (it is BaseError) {
            KaLogger.debug("Net_log =>", it.cusMessage)
        } else {
            KaLogger.debug("Net_log =>", (it.message ?: "exceptionHandler"))
        }
        KaLogger.reportError(this.toString(), it.message ?: "exceptionHandler", it)
    }

    override fun N(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //泛型解析
        val genericSuperclass = javaClass.genericSuperclass
        // The same generic check as BaseActivity. The view model is created before inflation so
        // getBindingConfig can use mViewModel.
        if (genericSuperclass is ParameterizedType) {
            //初始化库数据
            KaLogger.verbose(logTag, "onInflateView: ")
            onInflateView()
            initViewModel(genericSuperclass)
            return inflateView(inflater, container, genericSuperclass)

        } else {
            throw IllegalArgumentException("Generic error " + genericSuperclass.javaClass.simpleName + " !!!")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _mActivity = context as AppCompatActivity
        KaLogger.warn("${toString()}", "onAttach")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds the data binding after the view is gone. The next call to N inflates a fresh
        // binding.
        releaseBinding()
    }
}
