/*
 * Activity base that pins the font scale to 1.0, so text ignores the system font-size setting. It
 * also makes the window immersive in onCreate.
 */
package com.miui.lib_arch

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import com.miui.lib_common.UiUtils
import miuix.appcompat.app.AppCompatActivity

/**
 * Activity基类
 */
open class SuperBaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration ?: Configuration()
        configuration.fontScale = 1.0f
        // The base context is replaced with one built from the edited configuration, so resources
        // loaded through it use the fixed scale.
        super.attachBaseContext(newBase!!.createConfigurationContext(configuration))

    }

    override fun getResources(): Resources {
        // Each call builds a new configuration context and forces fontScale on the returned
        // resources as well.
        val resources = createConfigurationContext(super.getResources().configuration).resources
        resources.configuration.fontScale = 1.0f
        return resources
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        newConfig.fontScale = 1.0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setImmersive(this)
    }
}
