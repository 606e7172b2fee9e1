/*
 * Activity base that sets the title from getTitleText before the parent onCreate runs and hides
 * the back button afterwards. It inflates an options menu when a subclass supplies a positive
 * menuResId, and it logs each lifecycle step at verbose level.
 */
package com.miui.xm_base.base

import android.os.Bundle
import android.view.Menu
import androidx.annotation.MenuRes
import androidx.viewbinding.ViewBinding
import com.miui.lib_arch.BaseActivity
import com.miui.lib_arch.BaseViewModel
import com.miui.lib_common.KaLogger

abstract class BaseGuardActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB, VM>() {

    abstract fun getTitleText(): String

    protected override fun onCreate(savedInstanceState: Bundle?) {
        KaLogger.verbose(logTag, "onCreate: ")
        // The title is applied before super.onCreate, so getTitleText must work before the
        // parent's setup has run.
        setTitle(getTitleText())
        super.onCreate(savedInstanceState)
        setBackVisible(false)
    }

    @get:MenuRes
    open val menuResId: Int
        get() = 0

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val res = menuResId
        // The default of 0 falls through to the parent's menu handling; true is returned only
        // after inflating.
        if (res > 0) {
            menuInflater.inflate(res, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    open fun setBackVisible(visible: Boolean) {
        showBackButton(visible)
    }

    protected override fun onStop() {
        KaLogger.verbose(logTag, "onStop: ")
        super.onStop()
    }

    protected override fun onPause() {
        KaLogger.verbose(logTag, "onPause: ")
        super.onPause()
    }

    protected override fun onDestroy() {
        KaLogger.verbose(logTag, "onDestroy: ")
        super.onDestroy()
    }

    protected override fun onResume() {
        KaLogger.verbose(logTag, "onResume: ")
        super.onResume()
    }
}
