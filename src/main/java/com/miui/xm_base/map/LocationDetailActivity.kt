/*
 * Supplies the safe-location title and the LocationDetailFragment class to the base guard
 * activity, which hosts the location detail screen.
 */
package com.miui.xm_base.map

import android.os.Bundle
import com.miui.lib_arch.NoViewModel
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding

class LocationDetailActivity :
    BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only after super.onCreate has finished; the safe call skips it when v0() returns
        // null.
        v0()?.c(0)
    }

    override fun getTitleText(): String {
        return UiUtils.getText(R.string.safe_location)
    }

    override fun getFragmentClass(): Class<LocationDetailFragment> {
        return LocationDetailFragment::class.java
    }

}
