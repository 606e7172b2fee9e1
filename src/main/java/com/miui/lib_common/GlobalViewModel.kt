/*
 * ViewModel holding one private ControlledLiveData flag created with false.
 */
package com.miui.lib_common

import androidx.lifecycle.ViewModel

/**
 * GlobalViewModel
 *
 */
class GlobalViewModel  : ViewModel() {
    private val controlledLiveData: ControlledLiveData<Boolean> = ControlledLiveData(false)

}
