/*
 * Returns the activity's default ViewModel factory each time it is invoked, wrapped as a function
 * object.
 */
package com.xiaomi.children

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HomeMainActivitySpecialFactory1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
