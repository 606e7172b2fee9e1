/*
 * Hosts NoLimitAppFragment inside the shared guard fragment activity, titled with the
 * usage_stats_no_limit text; start is the entry point that carries the account and device ids.
 */
package com.miui.xm_base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.miui.lib_arch.NoViewModel
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding
import miuix.appcompat.app.Fragment

class NoLimitAppActivity :
    BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {
    override fun getFragmentClass(): Class<out Fragment> {
        return NoLimitAppFragment::class.java
    }

    override fun getTitleText(): String{
        return UiUtils.getText(R.string.usage_stats_no_limit)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, uid: String, deviceId: String) {
            val intent = Intent(context, NoLimitAppActivity::class.java)
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putString("deviceId", deviceId)
            intent.putExtra("extra_bundle", bundle)
            context.startActivity(intent)
        }
    }
}
