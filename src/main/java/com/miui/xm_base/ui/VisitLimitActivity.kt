/*
 * Hosts VisitLimitFragment in the shared guard activity, titled with the visit-limit string. The
 * base class takes both values from these overrides.
 */
package com.miui.xm_base.ui

import androidx.fragment.app.Fragment
import com.miui.lib_arch.NoViewModel
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding

class VisitLimitActivity: BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {

    override fun getTitleText(): String {
        return UiUtils.getText(R.string.visit_limit)
    }
    override fun getFragmentClass(): Class<out Fragment> {
        return VisitLimitFragment::class.java
    }
}
