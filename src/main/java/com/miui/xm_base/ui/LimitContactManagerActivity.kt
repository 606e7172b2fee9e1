/*
 * Hosts LimitContactManagerFragment in the base guard fragment activity, titled with the
 * only_spec_contacts string.
 */
package com.miui.xm_base.ui

import com.miui.lib_arch.NoViewModel
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding
import miuix.appcompat.app.Fragment

class LimitContactManagerActivity :
    BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {
    override fun getTitleText(): String {
        // The title is looked up through UiUtils on each call rather than stored in a field.
        return UiUtils.getText(R.string.only_spec_contacts)
    }


    override fun getFragmentClass(): Class<out Fragment> {
        return LimitContactManagerFragment::class.java
    }
}
