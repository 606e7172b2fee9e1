/*
 * Hosts EyeSightFragment inside the shared guard fragment activity layout, titled with the eyes
 * protect string; this one names the androidx Fragment class as its fragment type.
 */
package com.miui.xm_base.ui

import androidx.fragment.app.Fragment
import com.miui.lib_arch.NoViewModel
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding

class EyeSightActivity : BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {
    override fun getFragmentClass(): Class<out Fragment> = EyeSightFragment::class.java

    override fun getTitleText(): String = UiUtils.getText(R.string.eyes_protect)

}
