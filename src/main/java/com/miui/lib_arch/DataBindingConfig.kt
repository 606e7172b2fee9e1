package com.miui.lib_arch

import android.util.SparseArray
import androidx.annotation.LayoutRes

class DataBindingConfig(
    @LayoutRes val layoutId: Int,
    val variableId: Int,
    val viewModel: BaseViewModel
) {
    val bindings = SparseArray<Any>()

    /**
     * Add more data bean is an object. It needs to be bound to the xml, and can actively add ，in the xml through 'variable' to use the
     *
     * @param bindingId  The BR id,  used in XML
     * @param value The data item，used in XML
     */
    fun addBinding(bindingId: Int, value: Any): DataBindingConfig {
        // The first value for a binding id wins; a later addBinding with the same id is ignored
        // and does not replace it.
        if (bindings.get(bindingId) == null) {
            bindings.put(bindingId, value)
        }
        return this
    }
}
