/*
 * Hosts UnregisterFragment in the shared guard activity, titled with the log-off description
 * string. The base class takes the fragment and title from these overrides, and onResume only
 * defers to the base.
 */
package com.miui.xm_base.ui

import androidx.fragment.app.Fragment
import com.miui.lib_arch.NoViewModel
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding

class UnregisterActivity: BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {

    override fun getTitleText(): String {
        return UiUtils.getText(R.string.settings_logoff_desc)
    }
    override fun getFragmentClass(): Class<out Fragment> {
        return UnregisterFragment::class.java
    }

    override fun onResume() {
        super.onResume()
    }
}
