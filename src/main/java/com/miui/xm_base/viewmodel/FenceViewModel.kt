/*
 * Holds the fence being worked on; it is null until assigned.
 */
package com.miui.xm_base.viewmodel

import com.miui.lib_arch.BaseViewModel
import com.miui.xm_base.map.FenceModel

class FenceViewModel : BaseViewModel() {
    var fence: FenceModel? = null
}
