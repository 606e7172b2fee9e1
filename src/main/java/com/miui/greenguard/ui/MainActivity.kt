package com.miui.greenguard.ui

import androidx.fragment.app.Fragment
import com.miui.lib_arch.NoViewModel
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding
import com.miui.xm_base.ui.MainFragment

/**
 * The parental-control app's main screen (missing from the first commit; CommonApplication names
 * it and the pinned shortcut opens it): hosts the family home, MainFragment.
 */
class MainActivity : BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {
    override fun getFragmentClass(): Class<out Fragment> = MainFragment::class.java

    override fun getTitleText(): String = UiUtils.getText(R.string.app_name)
}
