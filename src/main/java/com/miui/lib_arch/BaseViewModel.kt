/*
 * Base view model whose loadingState starts false and changes only through setLoadingState.
 */
package com.miui.lib_arch

import androidx.lifecycle.ViewModel
import com.miui.lib_common.ControlledLiveData

/**
 * @desc: ViewModel基类
 */

open class BaseViewModel : ViewModel() {
    val loadingState = ControlledLiveData(false)

    fun setLoadingState(it: Boolean) {
        loadingState.value = it
    }

}
