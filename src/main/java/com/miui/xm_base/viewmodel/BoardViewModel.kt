/*
 * Holds the selected board index as observable state, starting at 0.
 */
package com.miui.xm_base.viewmodel

import com.miui.lib_arch.BaseViewModel
import com.miui.lib_common.ControlledLiveData

class BoardViewModel : BaseViewModel() {
    val boardIndex = ControlledLiveData<Int>(0)
}
