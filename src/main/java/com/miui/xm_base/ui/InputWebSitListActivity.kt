/*
 * Hosts InputWebSitListFragment in the base guard fragment activity, with a title taken from a
 * string resource id passed as the "title" extra.
 */
package com.miui.xm_base.ui

import android.os.Bundle
import com.miui.lib_arch.NoViewModel
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBinding
import miuix.appcompat.app.Fragment

class InputWebSitListActivity :
    BaseGuardFragmentActivity<ActivityBaseGuardFragmentBinding, NoViewModel>() {
    private var title = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra yields 0, which leaves the title empty; the id is resolved before
        // super.onCreate runs.
        val title1: Int = this.getIntent().getIntExtra("title", 0)
        if (title1 != 0) {
            title = getString(title1)
        }
        super.onCreate(savedInstanceState)
    }

    override fun getTitleText(): String {
        return title
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return InputWebSitListFragment::class.java
    }
}
