package com.xiaomi.kidspace.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import com.miui.lib_common.CommonApplication

/**
 * A ViewModel kept in the application's store, created by its default factory on first use.
 */
internal inline fun <reified VM : ViewModel> CommonApplication.viewModels(): Lazy<VM> =
    ViewModelLazy(
        VM::class,
        ViewModelStoreGetter(this),
        ViewModelFactoryGetter(this),
        ViewModelCreationExtrasGetter(this)
    )
