/*
 * Supplies the application's ViewModelStore when invoked, letting callers keep view models at
 * application scope.
 */
package com.xiaomi.kidspace.ext

import androidx.lifecycle.ViewModelStore
import com.miui.lib_common.CommonApplication

internal class ViewModelStoreGetter(private val application: CommonApplication) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return application.viewModelStore
    }

}
