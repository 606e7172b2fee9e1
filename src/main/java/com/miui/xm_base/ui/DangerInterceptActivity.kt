/*
 * Hosts DangerInterceptFragment inside the shared guard fragment activity layout, with the danger
 * intercept string as its title, and needs no view model of its own.
 */
package com.miui.xm_base.ui

import com.miui.lib_arch.NoViewModel
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding
import miuix.appcompat.app.Fragment

class DangerInterceptActivity : BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {
    override fun getFragmentClass(): Class<out Fragment> = DangerInterceptFragment::class.java

    override fun getTitleText(): String = UiUtils.getText(R.string.danger_intercept)
}
