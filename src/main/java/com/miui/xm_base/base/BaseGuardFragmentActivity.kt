/*
 * Activity base that hosts one fragment of the subclass's getFragmentClass in the common_content
 * container. onCreate sets the activity_common layout and then attaches the fragment, reusing one
 * already found under a fixed tag instead of adding a second copy.
 */
package com.miui.xm_base.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.miui.lib_arch.BaseViewModel
import com.miui.lib_arch.DataBindingConfig
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R

abstract class BaseGuardFragmentActivity<VB : ViewBinding, VM : BaseViewModel> :
    BaseGuardActivity<VB, VM>() {


    protected open fun getDefaultFragmentArguments(): Bundle? {
        return intent.getBundleExtra("extra_bundle")
    }

    private var newFragment: Fragment? = null

    private val fragmentTag = "Guard_fragment_tag"

    private fun attachFragment() {
        val fragmentManager = supportFragmentManager
        // After recreation the fragment manager has already restored the tagged fragment, so it is
        // only shown, not rebuilt.
        newFragment = fragmentManager.findFragmentByTag(fragmentTag)
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (newFragment == null) {
            // Class.newInstance needs a public no-argument constructor; the new fragment gets the
            // bundle stored under the extra_bundle intent extra, or null.
            val f = getFragmentClass().newInstance()
            newFragment = f
            val common_content = R.id.common_content
            f.arguments = getDefaultFragmentArguments()
            fragmentTransaction.replace(common_content, f, fragmentTag)
            fragmentTransaction.commit()
        } else {
            fragmentTransaction.show(newFragment!!).commit()
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        attachFragment()

    }

    override fun getBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_base_guard_fragment, BindingIds.viewModel, viewModel)
    }

    abstract fun getFragmentClass(): Class<out Fragment>
}
