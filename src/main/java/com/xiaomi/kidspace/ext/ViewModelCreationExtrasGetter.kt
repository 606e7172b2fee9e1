/*
 * Supplies the application's default CreationExtras when invoked, so view model creation can use
 * application-level extras.
 */
package com.xiaomi.kidspace.ext

import androidx.lifecycle.viewmodel.CreationExtras
import com.miui.lib_common.CommonApplication

internal class ViewModelCreationExtrasGetter(private val application: CommonApplication) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return application.defaultViewModelCreationExtras
    }
}
