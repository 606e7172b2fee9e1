/*
 * Returns the application's default ViewModelProvider.Factory on each call, for building view
 * models scoped to the application.
 */
package com.xiaomi.kidspace.ext

import androidx.lifecycle.ViewModelProvider
import com.miui.lib_common.CommonApplication

internal class ViewModelFactoryGetter(private val application: CommonApplication) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return application.defaultViewModelProviderFactory
    }

}
