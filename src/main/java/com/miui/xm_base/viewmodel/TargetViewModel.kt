/*
 * Holds two flags, editable and dataReady, both starting false.
 */
package com.miui.xm_base.viewmodel

import com.miui.lib_arch.BaseViewModel

class TargetViewModel : BaseViewModel() {
    private val tag = "TargetViewModel"
    var editable = false
    var dataReady =  false
}
