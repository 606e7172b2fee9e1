package com.miui.xm_base.ui

import androidx.fragment.app.Fragment
import com.miui.lib_arch.NoViewModel
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding

/**
 * Hosts GuardedFragment (the device's guard records) under the guarded-list title, the activity
 * CommonApplication names.
 */
class GuardedActivity : BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {

    override fun getTitleText(): String {
        return UiUtils.getText(R.string.guarded_list)
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return GuardedFragment::class.java
    }
}
