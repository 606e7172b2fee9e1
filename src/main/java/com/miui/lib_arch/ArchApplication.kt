/*
 * Application base that initializes AutoDensityConfig with itself after CommonApplication's
 * onCreate. Its s() override always returns true.
 */
package com.miui.lib_arch

import com.miui.lib_common.CommonApplication
import miuix.autodensity.AutoDensityConfig
import miuix.autodensity.g_2

open class ArchApplication : CommonApplication(), g_2 {

    private val tag2 = ArchApplication::class.java.simpleName


    override fun onCreate() {
        super.onCreate()
        initAutoDensity()
    }


    private fun initAutoDensity() {
        AutoDensityConfig.init(this)
    }

    override fun s(): Boolean {
        return true
    }
}
