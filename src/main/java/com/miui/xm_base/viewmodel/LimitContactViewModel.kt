package com.miui.xm_base.viewmodel

import com.miui.xm_base.base.BaseListViewModel

/**
 * Adds nothing; all list state comes from BaseListViewModel.
 */
class LimitContactViewModel : BaseListViewModel() {
    
}
