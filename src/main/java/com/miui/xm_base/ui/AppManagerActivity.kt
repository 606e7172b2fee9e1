/*
 * Hosts AppManagerFragment in the base guard fragment activity. It supplies the app management
 * title and the fragment class the base activity asks for.
 */
package com.miui.xm_base.ui

import com.miui.lib_arch.NoViewModel
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding
import miuix.appcompat.app.Fragment

class AppManagerActivity : BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {
    override fun getTitleText(): String {
        return UiUtils.getText(R.string.app_management)
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return AppManagerFragment::class.java
    }
}
