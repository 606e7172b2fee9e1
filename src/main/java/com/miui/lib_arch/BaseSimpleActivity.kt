/*
 * Activity base without generic binding. It makes view models through one lazily created, reused
 * ViewModelProvider, and after SuperBaseActivity's setup it calls hide() on v0()'s result when
 * that is not null.
 */
package com.miui.lib_arch

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

open class BaseSimpleActivity: SuperBaseActivity(){
    private var viewModelProvider: ViewModelProvider? = null
    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T {
        if (viewModelProvider == null)
            viewModelProvider = ViewModelProvider(this)
        return viewModelProvider!![modelClass]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        v0()?.hide()
    }
}
